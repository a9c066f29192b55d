// Stand-in for China Telecom's game billing SDK (a billing service, not rebuilt).
// It answers unpaid: only a test's own call to setNextPaymentPaid makes the next payment succeed.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

public class EgamePay {

    private static final String TAG = "EgamePay";
    private static boolean nextPaymentPaid = false;

    public static void setNextPaymentPaid(boolean paid) {
        nextPaymentPaid = paid;
    }

    public static void init(Activity activity) {
        Log.i(TAG, "init");
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.i(TAG, "pay " + params);
        if (nextPaymentPaid) {
            nextPaymentPaid = false;
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, -1);
        }
    }

    public static void exit(Activity activity, final EgameExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }

    public static void moreGame(Activity activity) {
        Toast.makeText(activity, "China Telecom: more games", Toast.LENGTH_SHORT).show();
    }
}
