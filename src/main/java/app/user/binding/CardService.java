/*
 * Declares operations that each take a UserVisibleFragment: a lookup by order id, a card list by
 * account id and location, a bind that takes order, account, pan, code, binding id and owner, and
 * an unbind by order id, all returned as RxJava Observables. startBinding instead takes a Context
 * plus this package's LifecycleProvider, TransformerProvider and CancelListener, and returns a
 * Disposable the caller can dispose.
 */
package app.user.binding;

import android.content.Context;

import com.torsazo.omc.data.bean.user.BoundCardResponse;
import com.torsazo.omc.data.bean.user.CardInfo;

import java.util.List;

import app.ui.lifecycle.UserVisibleFragment;
import io.reactivex.Observable;

public interface CardService {

    io.reactivex.disposables.Disposable startBinding(Context inflater,
                            LifecycleProvider lifecycleProvider,
                            TransformerProvider transformerProvider,
                            CancelListener cancelListener);

    Observable<BoundCardResponse> queryBoundCard(UserVisibleFragment fragment, String orderId);

    Observable<List<CardInfo>> queryCardList(UserVisibleFragment fragment, String accountId, String location);

    Observable<BoundCardResponse> bindCard(UserVisibleFragment fragment,
                                    String orderId, String accountId,
                                    String pan, String code, String bindingId,
                                    String owner);

    Observable<BoundCardResponse> unbindCard(UserVisibleFragment fragment, String orderId);

}
