// Stand-in for Google Play services' Task (com.google.android.gms.tasks): an asynchronous result.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
