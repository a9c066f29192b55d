/*
 * Application class that adds nothing of its own to MixApplication's behaviour.
 */
package com.bellabex.dldev;

import com.sellaza.payment.MixApplication;

public class GameApplication extends MixApplication {
}
