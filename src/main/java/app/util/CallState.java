package app.util;

/**
 * The admin's call settings: the rate dialog shows on every showRate-th profile visit, and the
 * call-ended screen may show after a call when showCallEnded is at least 1.
 */
public class CallState {
    public int showRate;
    public int showCallEnded;
}
