/*
 * Carries an app version check: the request fields appName, osType and currentVersion on the
 * entity, and the server's answer in the serializable VersionDTO.
 */
package com.chat.mannam.enty;

import java.io.Serializable;

/**
 * 버전 확인
 */
public class VersionEnty extends BaseEnty {

    public VersionDTO versionDTO;
    public String appName;
    public String osType;
    public String currentVersion;

    public static class VersionDTO implements Serializable {

        public String appName;
        public String osType;
        public String currentVersion;
        public boolean needUpdate;
        public boolean serverStatus;
        public String updateUrl;
        public int mode;
    }
}
