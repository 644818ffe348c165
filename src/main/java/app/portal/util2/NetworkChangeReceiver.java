/*
 * Watches connectivity broadcasts and calls the abstract onNetworkChanged only when the active
 * network really differs from the last one seen. The constructor takes a snapshot of the current
 * state. Each CONNECTIVITY_ACTION broadcast takes a fresh snapshot and passes it to
 * updateNetworkState, which compares the two through NetworkState2's value equality and then
 * stores the new one. A null state means there is no active network. registerNetworkListener wires
 * up a subclass that simply shows a toast.
 */
package app.portal.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public abstract class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Holds the last state seen, or null when no network was active; it is shared between the
     * constructor and updateNetworkState.
     */
    public NetworkState2 networkState;

    public NetworkChangeReceiver(Context context) {
        networkState = getNetworkState(context);
    }

    /**
     * Registers on the given context an anonymous receiver whose change callback shows a short
     * toast on that context.
     */
    public static void registerNetworkListener(final Context context) {
        context.registerReceiver(new NetworkChangeReceiver(context) {
            @Override
            public void onNetworkChanged() {
                Toast.makeText(context, "检测到您的网络状态发生变化", Toast.LENGTH_SHORT).show();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 获取网络状态
     *
     * @param context
     * @return
     */
    public final NetworkState2 getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);    //连接服务
        NetworkInfo info = manager.getActiveNetworkInfo();  //获取网络信息的对象
        if (info == null) {
            return null;
        }
        return new NetworkState2(info);
    }

    /**
     * 更新网络状态
     *
     * @param other
     */
    public final void updateNetworkState(NetworkState2 other) {
        // The identity check covers null to null, so losing no network twice does not fire. A
        // change from null to a state fires, and so does a change from a state to null, because
        // equals(null) is false.
        if (networkState != other && (networkState == null || !networkState.equals(other))) {
            // Called before the field is replaced, so the override still sees the previous state
            // in networkState.
            onNetworkChanged();
            networkState = other;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction(); //获取Intent的信息
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            return;
        }

        updateNetworkState(getNetworkState(context));   //更新网络状态
    }

    /**
     * 接口：网络改变
     */
    public abstract void onNetworkChanged();

    /**
     * Immutable copy of the NetworkInfo fields used for comparison, so states taken at different
     * moments can be compared by value.
     */
    public static class NetworkState2 {

        public final boolean mConnected;

        public final String mExtraInfo;

        public final int mType;

        public final String mTypeName;

        public final int mSubtype;

        public final String mSubtypeName;

        public NetworkState2(NetworkInfo info) {
            mConnected = info.isConnected();
            mExtraInfo = info.getExtraInfo();
            mType = info.getType();
            mTypeName = info.getTypeName();
            mSubtype = info.getSubtype();
            mSubtypeName = info.getSubtypeName();
        }

        /**
         * Two states are equal only when connected flag, type, subtype, extra info, type name and
         * subtype name all match. Each string field compares null-safely, so two nulls count as
         * equal.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object == null || this.getClass() != object.getClass()) {
                return false;
            } else {
                NetworkState2 other = (NetworkState2) object;
                if (this.mConnected != other.mConnected) {
                    return false;
                } else if (this.mType != other.mType) {
                    return false;
                } else if (this.mSubtype != other.mSubtype) {
                    return false;
                } else if (this.mExtraInfo != null) {
                    if (!this.mExtraInfo.equals(other.mExtraInfo)) {
                        return false;
                    }
                } else if (other.mExtraInfo != null) {
                    return false;
                }

                if (this.mTypeName != null) {
                    if (!this.mTypeName.equals(other.mTypeName)) {
                        return false;
                    }
                } else if (other.mTypeName != null) {
                    return false;
                }

                if (this.mSubtypeName != null) {
                    return this.mSubtypeName.equals(other.mSubtypeName);
                } else {
                    return other.mSubtypeName == null;
                }
            }
        }

        /**
         * Mixes the same six fields that equals compares, so equal states give equal hash codes.
         */
        public int hashCode() {
            int result = this.mConnected ? 1 : 0;
            result = 31 * result + (this.mExtraInfo != null ? this.mExtraInfo.hashCode() : 0);
            result = 31 * result + this.mType;
            result = 31 * result + (this.mTypeName != null ? this.mTypeName.hashCode() : 0);
            result = 31 * result + this.mSubtype;
            result = 31 * result + (this.mSubtypeName != null ? this.mSubtypeName.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "NetworkState{mConnected=" + this.mConnected + ", mExtraInfo=\'" + this.mExtraInfo + "\', mType=" + this.mType + ", mTypeName=\'" + this.mTypeName + "\', mSubtype=" + this.mSubtype + ", mSubtypeName=\'" + this.mSubtypeName + "\'}";
        }
    }
}
