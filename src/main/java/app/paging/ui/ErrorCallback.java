/*
 * Single-method callback that receives a failure as a Throwable.
 */
package app.paging.ui;

public interface ErrorCallback
{
    void onError (Throwable error);
}
