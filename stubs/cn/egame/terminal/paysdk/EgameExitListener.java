// Stand-in for China Telecom's exit listener (a billing service, not rebuilt).
package cn.egame.terminal.paysdk;

public interface EgameExitListener {

    void cancel();

    void exit();
}
