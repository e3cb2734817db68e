/*
 * Starts the LoadingDialog's spinAnimation on its progressIcon when run. Both switch branches make
 * the same call, so index does not change the effect.
 */
package app.auth;

public final class LoadingAnimationRunner implements Runnable {

    public final int index;

    public final LoadingDialog loader;

    public LoadingAnimationRunner(LoadingDialog loader, int index) {
        this.index = index;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                loader.progressIcon.startAnimation(loader.spinAnimation);
                break;

            default:
                loader.progressIcon.startAnimation(loader.spinAnimation);
                break;
        }
    }
}
