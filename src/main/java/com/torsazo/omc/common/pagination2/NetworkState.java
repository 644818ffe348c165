/*
 * Immutable load status handed to observers: one of three states, plus the cause when a load
 * failed. Success and running are shared constants with no cause.
 */
package com.torsazo.omc.common.pagination2;

/**
 * It will be result of paging results to observer for showing progress bar and error.
 */
public class NetworkState {

    public enum State {
        SUCCESS, RUNNING, FAILED,
    }

    public final State state;
    public final Throwable throwable;
    public NetworkState(State state,Throwable throwable) {
        this.state = state;
        this.throwable = throwable;
    }





    public static final NetworkState SUCCESS = new NetworkState(State.SUCCESS,null);
    public static final NetworkState RUNNING = new NetworkState(State.RUNNING,null);
    /**
     * Each call builds a new FAILED instance carrying the given cause.
     */
    public static final NetworkState error(Throwable throwable){
        return new NetworkState(State.FAILED,throwable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || NetworkState.class != o.getClass()) return false;

        NetworkState that = (NetworkState) o;

        if (state != that.state) return false;
        // Throwable keeps Object's equality, so two failed states are equal only when they hold
        // the same throwable instance; a freshly built SUCCESS with no cause equals the constant.
        return throwable != null ? throwable.equals(that.throwable) : that.throwable == null;

    }

    @Override
    public int hashCode() {
        int result = state != null ? state.hashCode() : 0;
        result = 31 * result + (throwable != null ? throwable.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NetworkState{" +
                "state=" + state +
                ", throwable=" + throwable +
                '}';
    }
}
