/*
 * Base activity that creates one presenter per onCreate through the subclass's createPresenter and
 * forwards each later lifecycle step to it after the superclass chain has run. The presenter field
 * is private and set only in onCreate, so any other callback throws if onCreate has not completed.
 */
package e.f.a.e.s.mvp;

import android.os.Bundle;

import app.ui.mvp.BasePresenter;
import app.ui.mvp.MvpView;
import e.f.a.e.s.activity.ImmersiveActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base Activity with Presenter
 *
 * @param <View>      mvp view for activity
 * @param <Presenter> mvp presenter for activity
 */
public abstract class PresenterActivity<View extends MvpView, Presenter extends BasePresenter<View>> extends ImmersiveActivity {
    /**
     * Replaced on every onCreate, including when the activity is recreated from a saved state.
     */
    private Presenter presenter;

    public abstract Presenter createPresenter(Object args);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start passes null; a restore passes the result of parseArguments, which returns
        // null for any bundle, so createPresenter receives null in both cases.
        presenter = createPresenter(savedInstanceState != null ? parseArguments(savedInstanceState) : null);
    }

    /**
     * Only null-checks the bundle; its contents are not read.
     */
    public final Object parseArguments(Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(savedInstanceState, "bundle");
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter's onDestroy runs after the whole activity chain, including AdActivity's
        // banner cleanup.
        super.onDestroy();
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.onDestroy();
    }
}
