/*
 * Events that payment screens send to their host: choices of card, goods, order, order info and
 * method; pay, retry, back, close and add-card actions; and fragment selection or toggling.
 * PaymentFragment and PaymentFailFragment each call only some of these methods.
 */
package app.payment.ui;

import android.support.v4.app.Fragment;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrderInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanUserCard;
import com.torsazo.sanping.master.payment.PaymentBeanMethod;

public interface PaymentCallback {

    void onCardSelected(BeanUserCard card);

    void onPay();

    void onGoodSelected(BeanGood good);


    void onOrderInfoSelected(BeanOrderInfo info);

    void onOrderSelected(BeanOrder order);

    void onMethodSelected(PaymentBeanMethod method);

    void onBack();

    void onAddCard();

    void onClose();

    void onRetry();

    void onFragmentToggled(boolean isFragmentView, Fragment fragment);

    void onFragmentSelected(Fragment fragmentpattern);
}
