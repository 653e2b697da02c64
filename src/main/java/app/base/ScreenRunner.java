package app.base;

/**
 * Runs the screen's {@link BaseScreen#reload()} callback, e.g. as the action of an error dialog.
 */
public final class ScreenRunner implements Runnable {

    /**
     * Dispatches to the screen's own reload(), so subclass overrides take effect.
     */
    private final BaseScreen screen;

    public ScreenRunner(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.reload();
    }

}
