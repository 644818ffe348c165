package app.user.binding;

import android.content.Context;

import com.torsazo.omc.data.bean.user.BoundCardResponse;
import com.torsazo.omc.data.bean.user.CardInfo;

import java.util.List;

import app.ui.lifecycle.UserVisibleFragment;
import l.b.p_2;

public interface CardService {

    /**
     * The returned handle is the only result of starting a binding. Progress reaches the caller
     * only through the three providers and the cancel listener.
     */
    l.b.d0.b_2 startBinding(Context inflater,
                            LifecycleProvider lifecycleProvider,
                            TransformerProvider transformerProvider,
                            CancelListener cancelListener);

    p_2<BoundCardResponse> queryBoundCard(UserVisibleFragment fragment, String orderId);

    p_2<List<CardInfo>> queryCardList(UserVisibleFragment fragment, String accountId, String location);

    /**
     * All six Strings share one type, so the compiler cannot catch a wrong order. Keep orderId,
     * accountId, pan, code, bindingId, owner.
     */
    p_2<BoundCardResponse> bindCard(UserVisibleFragment fragment,
                                    String orderId, String accountId,
                                    String pan, String code, String bindingId,
                                    String owner);

    p_2<BoundCardResponse> unbindCard(UserVisibleFragment fragment, String orderId);

}
