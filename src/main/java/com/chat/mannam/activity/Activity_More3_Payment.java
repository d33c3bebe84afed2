/*
 * Sells point packs for won, either through Google Play in-app billing or through a web payment
 * page in a full-screen dialog. A tapped row's amount picks a product ID, and requestPurchase
 * first reserves the purchase with the server, whose reply type chooses the route. On the Play
 * route control runs through billing setup, queryProductDetails, launchBillingFlow,
 * onPurchasesUpdated, consumePurchase and purchaseListener, which sends the stored purchase JSON,
 * signature and reservation ID to the server for verification. On the web route the page reports
 * back through WebViewBridge. Both routes end by storing the server's point balance in prefs and
 * showing it in the subtitle.
 */
package com.chat.mannam.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.chat.mannam.R;
import com.chat.mannam.enty.AuthEnty;
import com.chat.mannam.enty.PointEnty;
import com.chat.mannam.enty.PurchaseRequestEnty;
import com.chat.mannam.netutil.NetBase;

import adapters.PaymentListAdapter;

import base.BaseActivity;

import app.binding.AbstractMenuBinding;

import app.util.AppState;
import app.util.Navigator;
import app.util.ToastUtil;

import model.PaymentItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the billing client's listener in initialize, so Play delivers purchase results to
 * onPurchasesUpdated.
 */
public class Activity_More3_Payment extends BaseActivity implements PurchasesUpdatedListener {

    private String TAG = "Activity_More3_Payment";
    // View
    private AbstractMenuBinding binding;
    /**
     * Won amount of the last tapped pack, set just before each purchase request.
     */
    private int selectedPoint = 0;
    @Override
    public void onButtonClick(int resId) {
        // Case labels are won prices, not view IDs: the row click listener passes the parsed row
        // amount here, so 5500 selects productId5000, the 5,000P pack sold for 5,500 won.
        switch(resId) {
            case R.id.btnBack:
                finish();
                break;
            case 3300:
                selectedPoint = 3300;
                requestPurchase(productId3000);
                break;
            case 5500:
                selectedPoint = 5500;
                requestPurchase(productId5000);
                break;
            case 11000:
                selectedPoint = 11000;
                requestPurchase(productId10000);
                break;
            case 33000:
                selectedPoint = 33000;
                requestPurchase(productId30000);
                break;
            case 55000:
                selectedPoint = 55000;
                requestPurchase(productId50000);
                break;
            case 110000:
                selectedPoint = 110000;
                requestPurchase(productId100000);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshView() {
        // Balance with locale digit grouping plus a P suffix, so 12345 shows as 12,345P.
        binding.subtitleView.setText(String.format("%,d", AppState.prefs.getPoint()) + "P");
    }

    public PaymentListAdapter pointAdapter;

    @Override
    public void initialize() {
        // View
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more3_payment);
        binding.setClickHandler(this);

        // init billingClient
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // connect
        billingClient.startConnection(new BillingClientStateListener() {
            // Runs when setup reports back, whatever its response code, and only then queries
            // product details, so productDetailsList stays null until that query answers.
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "연결 성공");
                queryProductDetails();
            }
            // Only a log line is written on disconnect; no reconnect is attempted here.
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "연결 실패");
            }
        });

        // init point
        ArrayList<PaymentItem> pt = new ArrayList<>();

        // Each row's amount must parse as an int that matches an onButtonClick case label, because
        // the click listener below parses the row's txtItemPrice text and passes it on.
        pt.add(new PaymentItem("3,000P (3,300원)", "결제", "3300"));
        pt.add(new PaymentItem("5,000P (5,500원)", "결제", "5500"));
        pt.add(new PaymentItem("10,000P (11,000원)", "결제", "11000"));
        pt.add(new PaymentItem("30,000P (33,000원)", "결제", "33000"));
        pt.add(new PaymentItem("50,000P (55,000원)", "결제", "55000"));
        pt.add(new PaymentItem("100,000P (110,000원)", "결제", "110000"));

        // 어댑터
        pointAdapter = new PaymentListAdapter(context, pt);
        pointAdapter.setItemClickListener(new PaymentListAdapter.PaymentItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Casts the row to LinearLayout and reads its price text; non-numeric text would
                // make Integer.parseInt throw NumberFormatException.
                LinearLayout v = (LinearLayout) view;
                TextView valView = v.findViewById(R.id.txtItemPrice);
                onButtonClick(Integer.parseInt(valView.getText().toString()));
            }
        });

        // 리사이클러뷰 등록
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(pointAdapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Reservation ID from the server, set just before the Play billing flow launches and later
     * sent with verifyPurchase to tie the consumed purchase to its reservation.
     */
    private String purchaseRequestId;
    private BillingClient billingClient;

    /**
     * Reserves the purchase on the server before any payment UI opens. A successful reply that
     * carries an ID is routed by its type: google launches the Play flow, pg opens the web page,
     * and any other type does nothing. A failed reply shows a toast and, for code 600,
     * re-authenticates; the purchase is not retried afterwards, so the user has to tap again.
     */
    private void requestPurchase(String productId) {
        AppState.api.reservePurchase(productId, new NetBase.ResponseCallback<PurchaseRequestEnty>() {
            @Override
            public void onResult(boolean success, PurchaseRequestEnty value) {
                if(success) {
                    // A successful reply without an ID is handled like a failed request.
                    if (value.id != null) {
                        if (value.type.equals("google")) {
                            // 성공시
                            purchaseRequestId = value.id;
                            // GooglePlay 구글플레이 결제
                            List<BillingFlowParams.ProductDetailsParams> bl = new ArrayList<>();
                            // Only ProductDetails whose ID equals productId are added; with no
                            // match the params list stays empty.
                            for (ProductDetails product : productDetailsList) {
                                if (product.getProductId().equals(productId)) {
                                    bl.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(product)
                                            .build());
                                }
                            }

                            // Create a BillingFlowParams to make a purchase.
                            BillingFlowParams flowParams = BillingFlowParams
                                    .newBuilder()
                                    .setProductDetailsParamsList(bl)
                                    .build();

                            // The outcome of this flow arrives in onPurchasesUpdated, not here.
                            billingClient.launchBillingFlow(Activity_More3_Payment.this, flowParams);
                        } else if (value.type.equals("pg")) { // pg
                            openPaymentWebView(productId);
                        }
                    } else {
                        Context context = AppState.appContext;
                        ToastUtil.show(R.string.point_purchase_request_fail);
                    }
                } else {
                    Context context = AppState.appContext;
                    ToastUtil.show(R.string.point_purchase_request_fail);

                    // Code 600 triggers a fresh authenticate call: a blocked account is logged out
                    // and sent to the join screen with the task cleared, any other account gets
                    // its auth info and, when present, its server token saved.
                    if(value != null) {
                        if(value.responseMsgCode == 600) {
                            AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
                                @Override
                                public void onResult(boolean success, AuthEnty value) {
                                    if (success) {
                                        if (value.userProfile.isBlock) { // 차단된 회원
                                            Context context = AppState.appContext;
                                            ToastUtil.show(R.string.penalty_basic);
                                            AppState.prefs.reset(); // 로그아웃
                                            Navigator.startClearTask(Activity_Join.class);
                                        } else {
                                            // 토큰 저장
                                            AppState.prefs.applyAuthInfo(value);
                                            if (value.token != null)
                                                AppState.prefs.setServerToken(value.token);
                                        }
                                    } else {
                                        // On failed authentication only code 406 logs the user
                                        // out; any other failure leaves the session as it is.
                                        if (value != null) {
                                            if (value.responseMsgCode == 406) {
                                                Context context = AppState.appContext;
                                                ToastUtil.show(R.string.penalty_basic);
                                                AppState.prefs.reset(); // 로그아웃
                                                Navigator.startClearTask(Activity_Join.class);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    public enum PaymentState {waiting, connected, fail, disconnected}

    /**
     * 인앱결제
     */
    String productId1000 = "mannam.point.1000";
    /**
     * Play product IDs chosen by onButtonClick; each must equal an ID returned by
     * queryProductDetails for requestPurchase to find its product.
     */
    String productId3000 = "mannam.point.3000";
    String productId5000 = "mannam.point.5000";
    String productId10000 = "mannam.point.10000";
    String productId30000 = "mannam.point.30000";
    String productId50000 = "mannam.point.50000";
    String productId100000 = "mannam.point.100000";
    public PaymentState billingState = PaymentState.waiting;
    private boolean billingConnected = false;

    /**
     * Null until the product query answers, then replaced wholesale by each answer.
     */
    private List<ProductDetails> productDetailsList;

    // 구매 결과 콜백
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is BillingResponseCode.OK; any other code, including a user cancel,
        // falls to the else branch, which only reads the code.
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each purchase overwrites these two fields, which purchaseListener reads later
                // when its consume callback fires.
                purchaseToken = purchase.getOriginalJson();
                purchaseOrderId = purchase.getSignature();
                consumePurchase(purchase);
            }
        } else {
            billingResult.getResponseCode();
        }
    }

    /**
     * Original JSON and signature of the latest purchase, passed to verifyPurchase under these
     * names.
     */
    private String purchaseToken = null;
    private String purchaseOrderId = null;

    /**
     * 상품 상세 정보를 조회해 productDetailsList에 저장
     */
    private void queryProductDetails() {
        List<QueryProductDetailsParams.Product> productParamsList = new ArrayList<>();

        List<String> itemList = new ArrayList<>();

        // IDs come from string resources, not from the productId fields, while requestPurchase
        // matches against those fields, so both sets must hold the same values.
        itemList.add(AppState.appContext.getString(R.string.iab_point_3000));
        itemList.add(AppState.appContext.getString(R.string.iab_point_5000));
        itemList.add(AppState.appContext.getString(R.string.iab_point_10000));
        itemList.add(AppState.appContext.getString(R.string.iab_point_30000));
        itemList.add(AppState.appContext.getString(R.string.iab_point_50000));
        itemList.add(AppState.appContext.getString(R.string.iab_point_100000));

        if (itemList.size() > 0) {
            for (String itemsku : itemList) {
                // Each ID becomes an inapp (one-time) product entry, and all six go in one batched
                // query.
                productParamsList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(itemsku)                          //写入商品ID
                        .setProductType("inapp")     //商品类型
                        .build());
            }
        } else {
            Log.d(TAG, "no list");
            return;
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productParamsList)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> t) {
                        // process returned productDetailsList
                        Log.d(TAG, String.valueOf(t));
                        // Stored whatever billingResult reports, so an error answer replaces the
                        // list with whatever the library passes.
                        productDetailsList = t;
                    }
                }
        );
    }

    /**
     * 구매한 상품을 소모 처리
     */
    void consumePurchase(Purchase purchase) {
        // Consuming by purchase token marks the one-time product as used so the same pack can be
        // bought again; the outcome goes to purchaseListener.
        ConsumeParams params =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        billingClient.consumeAsync(params, purchaseListener);
    }

    /**
     * 소모 완료 후 서버에 결제 확인 요청
     */
    ConsumeResponseListener purchaseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult p1, String p2) {
                Log.d(TAG, "상품 소모 됨 : " + p1.getResponseCode());
                // The server is asked to credit points only after a successful consume (code 0); a
                // failed consume shows the ask-admin toast and never verifies.
                if(p1.getResponseCode() == 0) { // 성공
                    // 백앤드 처리
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs from a zero-delay post to the main looper, so it starts on the
                            // main thread after the consume callback has returned.
                            AppState.api.verifyPurchase(purchaseToken, purchaseOrderId, purchaseRequestId, new NetBase.ResponseCallback<PointEnty>() {
                                @Override
                                public void onResult(boolean success, PointEnty value) {
                                    if(success) {
                                        Context context = AppState.appContext;
                                        ToastUtil.show(R.string.point_recharge_success);
                                        // The server's post-credit balance replaces the local one
                                        // before it is displayed.
                                        AppState.prefs.setPoint(value.afterPoint);
                                        binding.subtitleView.setText(String.format("%,d", AppState.prefs.getPoint()));
                                    } else {
                                        Context context = AppState.appContext;
                                        ToastUtil.show(R.string.point_recharge_ask_admin);

                                        if (value != null) {
                                            // Same code-600 re-authentication as in
                                            // requestPurchase; the purchase is not verified again
                                            // afterwards.
                                            if (value.responseMsgCode == 600) {
                                                AppState.api.authenticate(new NetBase.ResponseCallback<AuthEnty>() {
                                                    @Override
                                                    public void onResult(boolean success, AuthEnty value) {
                                                        if (success) {
                                                            if (value.userProfile.isBlock) { // 차단된 회원
                                                                Context context = AppState.appContext;
                                                                ToastUtil.show(R.string.penalty_basic);
                                                                AppState.prefs.reset(); // 로그아웃
                                                                Navigator.startClearTask(Activity_Join.class);
                                                            } else {
                                                                // 토큰 저장
                                                                AppState.prefs.applyAuthInfo(value);

                                                                if (value.token != null)
                                                                    AppState.prefs.setServerToken(value.token);
                                                            }
                                                        } else {
                                                            if (value != null) {
                                                                if (value.responseMsgCode == 406) {
                                                                    Context context = AppState.appContext;
                                                                    ToastUtil.show(R.string.penalty_basic);
                                                                    AppState.prefs.reset(); // 로그아웃
                                                                    Navigator.startClearTask(Activity_Join.class);
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }, 0);
                } else {
                    Context context = AppState.appContext;
                    ToastUtil.show(R.string.point_recharge_ask_admin);
                }
            }
        };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the latest web payment dialog; WebViewBridge dismisses it when the page reports
     * completion.
     */
    public Dialog paymentDialog;

    /**
     * Opens the web payment page in a full-screen, untitled dialog and POSTs the user's uid and
     * the product code as a form body.
     */
    @SuppressLint("JavascriptInterface")
    private void openPaymentWebView(String prodCode) {
        WebView mWebView = new WebView(this);
        mWebView.clearCache(true);

        String query = "";

        // Both values are URL-encoded as UTF-8, so a uid of a b with product mannam.point.3000
        // gives uid=a+b&prodCode=mannam.point.3000. If encoding throws, a not-available toast
        // shows and no page opens.
        try {
            query = "uid="
                    + URLEncoder.encode(AppState.prefs.getAuthUid(), "UTF-8")
                    + "&prodCode="
                    + URLEncoder.encode(prodCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Context context = AppState.appContext;
            ToastUtil.show(R.string.point_recharge_not_available);
            return;
        }

        // query.getBytes() uses the default charset, but after URL encoding the query is plain
        // ASCII, so the bytes are the same in any common charset.
        mWebView.postUrl("https://payment.example/pg/index.php", query.getBytes());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        paymentDialog = new Dialog(Activity_More3_Payment.this);
        paymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paymentDialog.setContentView(mWebView);

        // The window attributes are set to MATCH_PARENT in both directions so the page fills the
        // screen.
        WindowManager.LayoutParams params = paymentDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        paymentDialog.getWindow().setAttributes(params);
        paymentDialog.show();

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                paymentDialog.dismiss();
            }
        });

        // Exposes WebViewBridge to page script as window.android, so the page can call
        // android.webview_finish(success, point).
        mWebView.addJavascriptInterface(new WebViewBridge(this), "android");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            // Builds a child WebView for each pop-up the page opens, adds it on top of the parent
            // view and hands it to WebView through the WebViewTransport in resultMsg; returning
            // true tells WebView the window was created.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                WebView newWebView = new WebView(context);
                WebView.setWebContentsDebuggingEnabled(true);

                // The child gets its own bridge, so a pop-up page can also call webview_finish.
                newWebView.addJavascriptInterface(new WebViewBridge(Activity_More3_Payment.this), "android");

                newWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // http and https URLs load in the child only when isPaymentHost accepts
                        // them, and returning true cancels all others, a null URL included. Any
                        // other scheme, such as a payment app's link, goes to Android as an
                        // ACTION_VIEW intent and is never loaded in the WebView.
                        if(url == null || url.startsWith("http://") || url.startsWith("https://")){
                            if(isPaymentHost(url)){
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                view.getContext().startActivity(intent);
                            } catch(Exception e) {
                                // If no app handles the scheme, startActivity throws
                                // ActivityNotFoundException, which is only logged here.
                                Log.i("======", "shouldOverrideUrlLoading Exception:" + e);
                            }
                            return true;
                        }
                    }
                });
                newWebView.setWebChromeClient(new WebChromeClient());
                newWebView.setHorizontalScrollBarEnabled(false); // 가로 스크롤바 사용 안함
                newWebView.setVerticalScrollBarEnabled(true);
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setUseWideViewPort(true); // 와이드 뷰포트 지원
                // Initial scale 1 together with the wide viewport and overview mode fits the page
                // width to the view.
                newWebView.setInitialScale(1);
                newWebView.getSettings().setLoadWithOverviewMode(true); // layout에 width를 맞춤
                newWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                newWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                newWebView.getSettings().setLoadsImagesAutomatically(true);
                newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                newWebView.getSettings().setSupportMultipleWindows(true);
                newWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                newWebView.getSettings().setDomStorageEnabled(true); // 로컬 스토리지 사용

                view.addView(newWebView);
                newWebView.bringToFront();

                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        mWebView.setNetworkAvailable(true);
    }

    /**
     * Accepts a URL only when its lowercased host equals the payment domain or ends with a dot
     * followed by that domain. A subdomain such as pay under the payment domain passes, while a
     * host that only ends with the domain text and has no dot before it fails both tests. Null
     * URLs and URLs with no host are rejected.
     */
    private static boolean isPaymentHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("payment.example") || host.endsWith(".payment.example");
    }

    public class WebViewBridge {
        Context context;

        WebViewBridge(Context context) {
            this.context = context;
        }
        /**
         * Called by the page when payment ends: it closes the dialog, shows a success or failure
         * toast, then stores after_point as the balance in both cases, so the page has to send the
         * current balance even when payment fails.
         */
        @JavascriptInterface
        public void webview_finish(boolean isSuccess, int after_point)
        {
            paymentDialog.dismiss();

            if(isSuccess) {
                Context context = AppState.appContext;
                ToastUtil.show(R.string.point_recharge_success);
            }
            else {
                Context context = AppState.appContext;
                ToastUtil.show(R.string.point_recharge_fail);
            }

            AppState.prefs.setPoint(after_point);
            binding.subtitleView.setText(String.format("%,d", AppState.prefs.getPoint()));
            binding.subtitleView.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
