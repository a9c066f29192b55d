// Stand-in for China Mobile's game billing SDK (billing and sign-in services are not rebuilt).
// It answers unpaid: only a test's own call to setNextPaymentPaid makes the next payment succeed.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.util.UUID;

public class GameInterface {

    private static final String TAG = "GameInterface";
    private static boolean nextPaymentPaid = false;

    public interface ILoginCallback {
        void onResult(int resultCode, String userId, Object arg2);
    }

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object sid);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void setNextPaymentPaid(boolean paid) {
        nextPaymentPaid = paid;
    }

    /** Signs in at once as the SIM's subscriber: result 1 with its id, or 0 and "" with no SIM. */
    public static void initializeApp(Activity activity, String gameName, String provider, String serviceTel,
                                     String contentId, ILoginCallback callback) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = tm.getSubscriberId();
        if (imsi == null || imsi.length() == 0) {
            callback.onResult(0, "", null);
        } else {
            callback.onResult(1, imsi, null);
        }
    }

    /** Result 1 with a serial when paid, else 2 (failed). */
    public static void doBilling(Activity activity, boolean isMusic, boolean isRepeated, String billingIndex,
                                 String cpParam, IPayCallback callback) {
        Log.i(TAG, "doBilling " + billingIndex);
        if (nextPaymentPaid) {
            nextPaymentPaid = false;
            callback.onResult(1, billingIndex, UUID.randomUUID().toString());
        } else {
            callback.onResult(2, billingIndex, null);
        }
    }

    public static void exit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirmExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelExit();
                    }
                })
                .show();
    }

    public static void viewMoreGames(Activity activity) {
        Toast.makeText(activity, "China Mobile: more games", Toast.LENGTH_SHORT).show();
    }
}
