/*
 * Tests the MM carrier-billing plug-ins reached by name through ThirdSdkDispatcher, using the stub
 * billing SDK and the stub server. init waits for the plug-in's init callback. pay builds a
 * ZenPayInfo with a goods id and note, optionally parses JSON pay info, and waits for the pay
 * callback. The tests check how server or offline config feeds init, how billing codes map to
 * ZenErrorCodes with the SDK's reason text as message, which arguments are refused, and when the
 * note is toasted.
 */
package com.lannoria.mmhelper;

import static com.lannoria.TestPlatform.server;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.lannoria.TestPlatform;
import com.lannoria.TestPlatform.Result;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.plugin.sdk.ThirdSdkDispatcher;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.core.PurchaseCode;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyHelperTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = TestPlatform.setUp();
    }

    private Result init(String sdkName) throws Exception {
        Result result = new Result();
        new ThirdSdkDispatcher(sdkName).init(context, result);
        return result.await();
    }

    private Result pay(String payInfo, String cpOrderId, int goodsId, String note) throws Exception {
        ZenPayInfo info = new ZenPayInfo();
        info.setGoodsid(goodsId);
        info.setNote(note);
        Result result = new Result();
        new ThirdSdkDispatcher("mmsms").pay(context, result, payInfo == null ? null : new JSONObject(payInfo),
                cpOrderId, info);
        return result.await();
    }

    @Test
    public void initOnlineTakesTheServersKeys() throws Exception {
        Result result = init("mmsms");
        assertEquals(ZenErrorCode.SUCCEED, result.code);
        // The message is the reason text for INIT_OK, so init got both an appId and an appKey from
        // the server.
        assertEquals(PurchaseCode.getReason("1010000"), result.msg);
        // The stub server records the plug-in's type and SDK version as strings.
        assertEquals("33", server.lastRequest("sdk_init").get("sdkType"));
        assertEquals("3.1.7", server.lastRequest("sdk_init").get("mmSdkVersion"));
    }

    @Test
    public void initOfflineFallsBackOnTheOfflineConfig() throws Exception {
        // the server refuses 301: lwmmsms's offline appId is empty
        Result refused = init("lwmmsms");
        assertEquals(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, refused.code);
        assertNull(refused.msg);
        // With the server stopped, mmsms must still initialise from its offline config alone.
        TestPlatform.stopServer();
        assertEquals(ZenErrorCode.SUCCEED, init("mmsms").code);
        // mm has no offline config at all: map2JSON gives empty JSON
        assertEquals(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, init("mm").code);
    }

    @Test
    public void payMapsBillingCodesAndRejectsBadArguments() throws Exception {
        init("mmsms");
        String payInfo = "{\"payCode\":\"30000888800101\",\"codeNum\":1}";
        // Each row pairs a billing code answered by the billing SDK with the ZenErrorCode it must
        // map to: success, user cancel and unpaid.
        String[][] cases = {{"1020000", "SUCCEED"}, {"1090002", "SDK_PAY_CANCEL"}, {"1020001", "SDK_PAY_FAILURE"}};
        for (String[] c : cases) {
            Purchase.setBillingCodeForTest(c[0]);
            Result result = pay(payInfo, "P1", 1001, "gold");
            assertEquals(ZenErrorCode.valueOf(c[1]), result.code);
            assertEquals(PurchaseCode.getReason(c[0]), result.msg);
        }
        // no pay info: the offline config's pay code of the goods id; the stand-in answers unpaid
        Purchase.setBillingCodeForTest(PurchaseCode.ORDER_FAILURE);
        assertEquals(ZenErrorCode.SDK_PAY_FAILURE, pay(null, "P2", 1001, "gold").code);
        // Goods 9999 has no offline pay code, so it is refused; so are an empty order id and a pay
        // info without payCode, before any order is placed.
        assertEquals(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, pay(null, "P3", 9999, "gold").code);
        assertEquals(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, pay(payInfo, "", 1001, "gold").code);
        assertEquals(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, pay("{\"codeNum\":1}", "P4", 1001, "gold").code);
    }

    @Test
    public void payNoteToastUnlessChannelIsAllZeros() throws Exception {
        init("mmsms");
        // A non-empty note is toasted when paying; an empty note shows no toast.
        pay(null, "P5", 1001, "gold x1");
        assertEquals("gold x1", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pay(null, "P6", 1001, "");
        assertNull(ShadowToast.getLatestToast());

        // The platform is set up again after this meta-data edit, and a channel of twelve zeros
        // must then suppress the note toast.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("LANNORIA_CHANNEL", "000000000000");
        TestPlatform.setUp();
        pay(null, "P7", 1001, "gold x1");
        assertNull(ShadowToast.getLatestToast());
    }
}
