/*
 * Base presenter that holds a view between attach and detach and ties RxJava subscriptions to
 * lifecycle points. Subscriptions added with addUntilPause are disposed in onPause, and those
 * added with addUntilDestroy are disposed in detach, which onDestroy calls. Each
 * CompositeDisposable is created on first use and set to null once disposed.
 */
package app.ui.mvp;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<VIEW extends MvpView> {
    private CompositeDisposable destroyDisposables;
    private CompositeDisposable pauseDisposables;
    private CompositeDisposable stopDisposables;
    private VIEW view;

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
        if (this.pauseDisposables != null) {
            this.pauseDisposables.dispose();
            // Set to null because a disposed CompositeDisposable disposes anything added to it
            // later right away; the next addUntilPause creates a fresh one.
            this.pauseDisposables = null;
        }
    }

    public void onStop() {
        if (this.stopDisposables != null) {
            this.stopDisposables.dispose();
            this.stopDisposables = null;
        }
    }

    public void onRestart() {
    }

    /**
     * The activity's end: like detach, the destroy group is dropped and the view let go.
     */
    public void onDestroy() {
        detach();
    }

    public void detach() {
        if (this.destroyDisposables != null) {
            this.destroyDisposables.dispose();
            this.destroyDisposables = null;
        }
        // getView returns null from here until the next attach.
        this.view = null;
    }

    public Object getSavedState() {
        return null;
    }

    public void attach(VIEW view, Object obj, Bundle arguments) {
        this.view = view;
    }

    protected void addUntilPause(Disposable disposable) {
        if (this.pauseDisposables == null) {
            this.pauseDisposables = new CompositeDisposable();
        }
        this.pauseDisposables.add(disposable);
    }

    protected void addUntilDestroy(Disposable disposable) {
        if (this.destroyDisposables == null) {
            this.destroyDisposables = new CompositeDisposable();
        }
        this.destroyDisposables.add(disposable);
    }

    public boolean isBackHandled() {
        return false;
    }

    public VIEW getView() {
        return this.view;
    }
}
