package license;

/**
 * Result of the licence check d_2.g: status 0 when the app is genuine, else the refusal code shown
 * in the licence dialog and written into the e-mail.
 */
public final class UpdateInfo {
    public int status;

    public UpdateInfo(int status) {
        this.status = status;
    }
}
