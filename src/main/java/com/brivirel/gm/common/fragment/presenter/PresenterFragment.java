/*
 * Base fragment that owns one presenter and forwards lifecycle callbacks to it. The presenter is
 * built in onViewCreated from state pulled out of the saved bundle, and its state is written back
 * into the bundle in onSaveInstanceState. Subclasses supply these three steps through
 * createPresenter, extractPresenterArgs and savePresenterState. The presenter is detached when the
 * fragment's view is destroyed.
 */
package com.brivirel.gm.common.fragment.presenter;

import android.os.Bundle;
import android.view.View;

import app.ui.mvp.BasePresenter;

import com.brivirel.gm.common.fragment.core.BaseFragment;

public abstract class PresenterFragment<Presenter extends BasePresenter> extends BaseFragment
{

    private Presenter presenter;

    @Override
    public boolean onBackPressed() {
        // The presenter gets the first chance at the back press; the base handling runs only when
        // it returns false.
        return presenter.isBackHandled() || super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State can be saved before onViewCreated has built a presenter, so a null presenter
        // writes nothing.
        if (presenter != null) {
            savePresenterState(outState, presenter.getSavedState());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onToolbarChanged() {
        presenter.onRestart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Object savedState;
        if (savedInstanceState != null) {
            savedState = extractPresenterArgs(savedInstanceState);
        } else {
            savedState = null;
        }
        // On a fresh start savedState is null, so createPresenter is called with no prior state.
        presenter = createPresenter(savedState);
    }

    public Presenter createPresenter(Object savedState) {
        return null;
    }

    public Object extractPresenterArgs(Bundle passedState) {
        return null;
    }

    public void savePresenterState(Bundle savedState, Object stateToBeSaved) {
    }
}
