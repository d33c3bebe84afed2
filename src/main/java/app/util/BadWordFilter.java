/*
 * Masks a fixed list of banned words in user text by replacing each occurrence with the same
 * number of asterisks.
 */
package app.util;

public class BadWordFilter {
    /**
     * Entries are applied in array order, and a repeated entry just runs a second replacement that
     * finds nothing left. Because an earlier entry masks its part of a longer word first, a later
     * entry containing it no longer matches, and the rest of that longer word stays visible.
     */
    private static String badWords[] = new String[]{
            "년아",
            "썅년",
            "새끼",
            "병신",
            "시발",
            "씨발",
            "조건",
            "조건만남",
            "ㅈㄱ",
            "ㅈㄱㅁㄴ",
            "ㅈㄱ만남",
            "병신",
            "ㅄ",
            "ㅂㅅ",
            "ㅅㅂ",
            "자지",
            "보지",
            "잦이",
            "십창",
            "씹창",
            "미친",
            "개새끼",
            "걸레",
            "걸래",
            "아다",
            "엄창",
            "앰창",
            "엠창",
            "애미",
            "운영자",
            "색스",
            "섹스",
            "쌕쓰",
            "쎅쓰",
            "강간",
            "그지년",
            "거지년",
            "자위",
            "잠지",
            "짬지",
            "좆",
            "대딸",
            "매춘",
            "보오지",
            "까시",
            "사카",
            "성관계",
            "성감대",
            "성인용품",
            "스와핑",
            "애미",
            "빨아",
            "정액",
            "후장",
            "자위",
            "좃",
            "소라",
            "일배",
            "사카",
            "까시",
            "포르노",
            "뽀르노",
            "고추",
            "강간",
            "카섹",
            "카쌕",
            "카쎅",
            "카색스",
            "카쌕스",
            "최음",
            "창년",
            "창녀",
            "매너",
            "상황극",
            "떡치자",
            "ㅅㅅ",
            "박아",
            "빨통",
            "개년",
            "근친",
            "딸딸이",
            "딸따리",
            "까시",
            "봊이",
            "따먹어",
            "입사",
            "질사",
            "얼싸",
            "성기",
            "ㅁㄴ",
            "ㅁㄴ",
            "항문",
            "젖",
            "사까",
            "애비",
            "오르가즘",
            "올가즘",
            "입싸",
            "질싸",
            "애무"
            };

    /**
     * Each entry is passed to replaceAll as a regular expression, so a regex metacharacter added
     * to the list would change what matches. A null source throws NullPointerException.
     */
    public static String censor(String source) {
        for (int i = 0; i < badWords.length; i++) {
            source = source.replaceAll(badWords[i], maskOf(badWords[i]));
        }
        return source;
    }

    /**
     * One asterisk per UTF-16 char, so a two-syllable Hangul word becomes "**" and an empty string
     * gives "".
     */
    public static String maskOf(String source) {
        String mask = "";
        for (int i = 0; i < source.length(); i++) {
            mask += "*";
        }
        return mask;
    }
}
