/*
 * Bridges the BaseSdk interface to MixSdk. SDKInit reads the APP_ID and APP_KEY meta-data and
 * initializes the shared MixSdk instance with this object as its callback. After that, the login,
 * pay, exit, view-more and lifecycle methods forward to that instance. SDKPay builds a pay map
 * from the parsed order and keeps the order in a static field, which onPaymentCallback later marks
 * paid and reports back. SDKInit must run before the other methods, since they dereference mixSdk.
 */
package com.bellabex.dldev;

import android.content.Intent;
import android.util.Log;

import com.rennovio.thirdplat.sdk.BaseActivity;
import com.rennovio.thirdplat.sdk.BaseHandleInfo;
import com.rennovio.thirdplat.sdk.BasePayInfo;
import com.rennovio.thirdplat.sdk.BaseSdk;
import com.rennovio.thirdplat.util.CommonUtil;
import com.sellaza.sdk.MixSdk;
import com.sellaza.sdk.MixSdkCallback;

import java.util.HashMap;

public class Sdk extends BaseSdk implements MixSdkCallback {

    private static final String TAG = "SDK";

    /**
     * Assigned in SDKInit and static, so it is shared by every Sdk instance.
     */
    private static MixSdk mixSdk = null;

    /**
     * Latest order from SDKPay; each pay call overwrites it, so a payment callback reports
     * whichever order was started last.
     */
    private static BasePayInfo m_base_payinfo = null;
	
    public Sdk(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void SDKInit() {

        Log.i(TAG, "==============SDKInit=================");


        String CMCC_AppId = CommonUtil.GetMetaData(GetActivity(), "APP_ID");

        String CMCC_Appkey = CommonUtil.GetMetaData(GetActivity(), "APP_KEY");

       
        /*****init SDK Data****/   
        HashMap<String, Object> initInfo = new HashMap<String, Object>();	        

        initInfo.put("cmcc_appid", CMCC_AppId);
        initInfo.put("cmcc_appkey", CMCC_Appkey);

        mixSdk = MixSdk.getInstance();

        // Passing this registers the on*Callback methods below to receive MixSdk results.
        mixSdk.init(GetActivity(), this, initInfo);
    }

    @Override
    public void SDKLogin(String info) {

        Log.i(TAG, "==============SDKLogin=================");
        mixSdk.login(GetActivity());
    }

    @Override
    public void SDKPay(String info) {
    	Log.e(TAG, "SDKPay: ");
    	/*****pay SDK Data****/
    	HashMap<String, Object> payInfo = new HashMap<String, Object>();
        m_base_payinfo = new BasePayInfo().parsePayInfo(info);
    	// pay code is the pay index padded with leading zeros
    	String cm_code = "00" + m_base_payinfo.getPayIdx() ; 
    	// Pads the index to three digits for 0 to 99: index 5 keeps "005", while index 12 is
    	// rebuilt as "012" instead of "0012".
    	if(m_base_payinfo.getPayIdx() > 9){
			cm_code = "0" + m_base_payinfo.getPayIdx() ;  
		}
    	
    	payInfo.put("code", cm_code);
    	payInfo.put("uid", m_base_payinfo.getUserId());
    	payInfo.put("orderno", m_base_payinfo.getOrderNo());
    	payInfo.put("ordername", m_base_payinfo.getOrderName());
    	payInfo.put("price", m_base_payinfo.getPrice());
    	payInfo.put("quantity", m_base_payinfo.getQuantity());
    	payInfo.put("orderdesc", m_base_payinfo.getOrderName());
    	payInfo.put("pay_type", m_base_payinfo.getPayType());
    	payInfo.put("ct_code", m_base_payinfo.getCtCode());
    	// The same padded code goes out as migu_code and cu_code, while cmcc_code carries the
    	// order name rather than a code.
    	payInfo.put("migu_code", cm_code);//mobile code
    	payInfo.put("priority", "sms");
    	payInfo.put("cu_code", cm_code);//unicom code
    	payInfo.put("cmcc_code", m_base_payinfo.getOrderName());//cmcc payName
    	payInfo.put("sdk_code", m_base_payinfo.getSdkCode());//cmcc  sdk paycode
    	mixSdk.pay(GetActivity(), payInfo);
    }


    @Override
    public int SDKIsSpecial() {
        // Converts MixSdk's boolean into the 1 or 0 int that the BaseSdk method returns.
        return mixSdk.SDKIsSpecial() ? 1 : 0;
    }

    @Override
    public void SDKToUserCenter(String info) {
        mixSdk.viewMore(GetActivity(), null);
    }

    @Override
    public void SDKExitGame(BaseHandleInfo handle) {
    	HashMap<String, Object> exitInfo = new HashMap<String, Object>();
    	exitInfo.put("exit_code", handle.getHandleResult());
        mixSdk.exit(GetActivity(), exitInfo);
    }

    @Override
    public void SDKViewMore(BaseHandleInfo handle) {
        mixSdk.viewMore(GetActivity(), null);
    }

    @Override
    public void onResume() {
        mixSdk.onSdkResume(GetActivity());
    }

    @Override
    public void onRestart() {
        mixSdk.onSdkRestart(GetActivity());
    }

    @Override
    public void onStop() {
        mixSdk.onSdkStop(GetActivity());
    }

    @Override
    public void onStart() {
        mixSdk.onSdkStart(GetActivity());
    }

    @Override
    public void onPause() {
        mixSdk.onSdkPause(GetActivity());
    }

    @Override
    public void onDestroy() {
        mixSdk.onSdkDestroy(GetActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        mixSdk.onSdkNewIntent(GetActivity(), intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mixSdk.onSdkActivityResult(GetActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onLoginCallback(boolean isSuccess, String response) {
        if (isSuccess == true)//normal login
        {
            // The response is embedded verbatim, without quotes: a response of {"id":1} gives
            // {"code":0, "msg":{"id":1}}. A failed login sends no callback.
            SDKLoginCallback(String.format("{\"code\":%d, \"msg\":%s}", 0, response));
        }
    }
    
    @Override
    public void onPaymentCallback(boolean isSuccess, String response,int pay_type) {
        if(isSuccess)
        {
            // Only success is reported: the stored order is marked with pay state 1 before its
            // JSON result is sent, and a failure produces no callback.
            m_base_payinfo.setPayState(1);
        	SDKPayCallback(m_base_payinfo.jsonPayResult());
        }

    }

    @Override
    public void onLogoutCallback(boolean isSuccess, String msg) {
        if(isSuccess == true)
        {
            // Logout goes through the login callback with code 1, which sets it apart from a
            // successful login's code 0.
            SDKLoginCallback(String.format("{\"code\":%d}", 1));
        }
    }

    @Override
    public void onExitCallback(boolean isExit, String msg) {
    	
    	if(isExit)
    	{
    		// Finishes the activity and then ends the whole process; a declined exit leaves the
    		// game running.
    		GetActivity().finish();
    		System.exit(0);
    	}
    }
}
