/*
 * Shows the users bound to a card and lets the current user open the editor or unbind themselves.
 * createArguments packs a BoundCardResponse and a card number. onCreate unpacks them, and
 * onViewCreated builds the list only when a bound card exists. CardAdapter is also used by
 * CardEditFragment. In checkable mode it records checked rows by adapter position, and
 * getSelectedUsers turns them into CardUser objects, including an optional extra row for a new
 * phone. unBindMine builds a confirm dialog once and reuses it.
 */
package com.torsazo.omc.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Optional;

import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.data.EmptyData;
import com.torsazo.omc.data.bean.user.BoundCardResponse;
import com.torsazo.omc.data.bean.user.CardUser;
import com.torsazo.omc.data.bean.user.UserCardBody;

import app.ui.holder.BaseViewHolder;
import app.ui.holder.adapter.BaseListAdapter;
import app.ui.lifecycle.UserVisibleFragment;
import h.y.d.b.di.ModuleMarker;
import app.rx.dialog.DialogObserver;
import app.ui.util.ToastHelper;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;
import com.torsazo.sanping.gudou.R;
import h.y.d.h.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 绑定设备
 */

public class CardsFragment extends UserVisibleFragment implements  ModuleMarker {

  /**
   * Same string as CardEditFragment's KEY_CARD_NUMBER, so both classes read one entry.
   */
  static final String KEY_CARD_NUMBER = "card_number";
  static final String KEY_CARD_USER = "arg_card_user";

  public static Bundle createArguments(BoundCardResponse boundCard, String cardNumber) {
    Bundle args = new Bundle();
    args.putParcelable(KEY_CARD_USER, boundCard);
    args.putString(KEY_CARD_NUMBER, cardNumber);
    return args;
  }



  public RecyclerView mRecyclerView;
  public TextView mTvCardNo;

  @Inject
  public ToastHelper errorHandler;

  @Inject
  public CardListener session;

  @Inject
  public OrderApi cardService;

  /**
   * Created on the first unBindMine and reused on later calls.
   */
  public CommonDialog unbindDialog;

  public BoundCardResponse boundCard;
  public String cardNumber;

  public BoundCardResponse getBoundCard() {
    return boundCard;
  }

  public CardAdapter createAdapter() {
    // A null bound card or a null or empty user list gives an empty adapter with no reordering.
    List<CardUser> cardUsers = boundCard == null ? null : boundCard.cardUser();// 被绑定的卡用户

    if (cardUsers != null && cardUsers.size() > 0) {
      int selectedIndex = 0;
      for (int i = 0; i < cardUsers.size(); ++i) {
        if (session.getUsername().equals(cardUsers.get(i).username())) { // 与当前用户名相同
          selectedIndex = i;
          break;
        }
      }

      // Moves the current user to the top by swapping within the list that cardUser() returned.
      // For [a, b, me, c] the result is [me, b, a, c]. With no match, selectedIndex stays 0 and
      // the swap does nothing.
      Collections.swap(cardUsers, 0, selectedIndex);
    }

    // A read-only list: no checkboxes and no new-phone row.
    return new CardAdapter(getContext(),  cardUsers == null ? Collections.emptyList() : cardUsers, null, false, false);
  }



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (null != args) {
      boundCard = args.getParcelable(KEY_CARD_USER);
      cardNumber = args.getString(KEY_CARD_NUMBER);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_cards, container, false);
  }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a bound card the recycler gets no adapter at all.
        if (null != boundCard) {
            mRecyclerView.setAdapter(createAdapter());
        }

        // The card-number view is an optional binding, so some layouts lack it.
        if (null != mTvCardNo) {
            mTvCardNo.setText(getString(R.string.current_cards, cardNumber));
        }
    }

  @Optional
  public void openEditor() {
    // Nothing to edit without a bound card.
    if (null == boundCard) {

      return;
    }
    CardEditActivity.startCardEdit(getActivity(), boundCard, cardNumber);
  }

  @Optional
  public void unBindMine() {
    if (null == unbindDialog) {
      unbindDialog = new CommonDialog(getContext());
      unbindDialog.setTitle(getString(R.string.dialog_title, session.getUsername()));
      unbindDialog.setOnCancelListener(new CommonDialog.OnCancelListener() {
        @Override public void onCancel(View positiveBtn) {
          unbindDialog.dismiss();
        }
      });
      unbindDialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
        @Override public void onConfirm(View negativeBtn) {
          unbindDialog.dismiss();

          // An unbind-self request carries only the card and the user id. It sends delFlg "0" with
          // an empty captcha, phone and user list, unlike the editor, which sends "" and real
          // values.
          cardService.deleteUserCard(UserCardBody.builder()
                          .card(cardNumber)
                          .delFlg("0")
                          .captcha("")
                          .cardUsers(new ArrayList<CardUser>())
                          .phoneNumber("")
                          .userId(session.getUserId()).build())
                          .subscribe(new DialogObserver<EmptyData>(getContext()) {
                              @Override
                              public void onNext(EmptyData emptyData) {
                                  super.onNext(emptyData);
                                  getActivity().sendBroadcast(new Intent("com.torsazo.omc.common.constants.auth_receiver"));
                                  BindingSuccessfulActivity.launch(false, getActivity());
                                  session.refresh();
                              }

                              @Override
                              public void onError(Throwable e) {
                                  // Every error is shown and opens the failure screen. The message
                                  // comes from a PortalException, otherwise it is empty.
                                  super.onError(e);
                                  errorHandler.showError(e);
                                  //存入信息
                                  Intent intent = new Intent(new Intent(getActivity(), BindingFailedActivity.class));
                                  intent.putExtra("key_unbinderror","unbind_error");
                                  if ( e instanceof PortalException){
                                      intent.putExtra("key_binderrormsg", ((PortalException) e).getPortalMessage());
                                  }else {
                                      intent.putExtra("key_binderrormsg", "");
                                  }
                                  intent.putExtra("key_bindcardnumber", cardNumber != null ? cardNumber : "");
                                  startActivity(intent);
                              }
                          });

        }
      });
    }
    unbindDialog.show();
  }

  public class CardAdapter extends BaseListAdapter<Object, BaseViewHolder> {

    /**
     * When true, each row gets a checkbox whose state is recorded in checkedStates. When false,
     * checkboxes are hidden.
     */
    public boolean checkable;
    /**
     * When true, the last row starts unchecked and no row can be checked if that would leave no
     * row unchecked.
     */
    public final boolean limitLast;
    /**
     * Maps adapter position to checked state. Unchecking stores false rather than removing the
     * key.
     */
    public final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public CardAdapter(Context context, List<CardUser> users, String newPhone,
                       boolean checkable, boolean limitLast) {
      super(context);
      this.checkable = checkable;
      this.limitLast = limitLast;

      // Rows are the given users in order, followed by one NewPhoneItem when newPhone is non-null.
      List<Object> items = new ArrayList<>(users);
      if (newPhone != null) {
        items.add(new NewPhoneItem(newPhone));
      }
      setItems(items);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
      return inflater.inflate(R.layout.item_cards, parent, false);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
      Object item = getItem(position);

      if (checkable) {
        CheckBox checkBox = (CheckBox) findView(android.R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // HEADS UP: Don't set last checked.
            if (limitLast ? isChecked && countChecked() + 1 > getItemCount() - 1
                : isChecked && countChecked() > getItemCount() - 1) {
              buttonView.setChecked(false);
            } else {
              checkedStates.put(holder.getAdapterPosition(), isChecked);
            }
          }
        });

        CheckBox checkBox1 = (CheckBox) findView(android.R.id.checkbox);
        // The listener is attached first, so this initial state is recorded whenever it changes
        // the box. With limitLast and 4 rows, rows 0 to 2 start checked and row 3 unchecked.
        boolean checked = !(limitLast && position > getItemCount() - 2);
        checkBox1.setChecked(checked);
      } else {
        holder.getHelper().findView(android.R.id.checkbox).setVisibility(View.GONE);
      }

      if (item instanceof CardUser) {
        TextView textView = (TextView) findView(android.R.id.text1);
        TextView textView_user_desc = (TextView) findView(android.R.id.text2);
        CardUser cardUser = ((CardUser) item);

        textView.setText(cardUser.username());

          // Marks the row that belongs to the signed-in user.
          if ( cardUser.username().equals(session.getUsername()) ){
              textView_user_desc.setText(R.string.cur_account);
          }else {
              textView_user_desc.setText(R.string.empty);
          }
      } else if (item instanceof NewPhoneItem) {
        NewPhoneItem phoneItem = (NewPhoneItem) item;

        TextView textView = (TextView) findView(android.R.id.text1);
        TextView textView_user_desc = (TextView) findView(android.R.id.text2);

        textView.setText(phoneItem.phone);

        textView_user_desc.setText(R.string.desc_new_phone);
      }

    }

    /**
     * Counts true values only, because unchecked rows stay in the map as false.
     */
    public final int countChecked() {
      int count = 0;
      for (int i = 0; i < checkedStates.size(); ++i) {
        if (checkedStates.valueAt(i)) {
          count += 1;
        }
      }
      return count;
    }

    /**
     * Positions missing from checkedStates read as false. A checked new-phone row becomes a
     * CardUser whose username is the phone string.
     */
    public List<CardUser> getSelectedUsers() {
      List<CardUser> cardUsers = new ArrayList<>();
      for (int i = 0, N = getItemCount(); i < N; ++i) {
        if (checkedStates.get(i)) {
          Object item = getItem(i);
          if (item instanceof CardUser) {
            cardUsers.add((CardUser) item);
          } else if (item instanceof NewPhoneItem) {
            NewPhoneItem phoneItem = (NewPhoneItem) item;
            cardUsers.add(CardUser.newBuilder()
                .setUsername(phoneItem.phone)
                .build());
          }
        }
      }
      return cardUsers;
    }

    /**
     * The extra row that holds the over-limit string.
     */
    public class NewPhoneItem {

      public final String phone;

      public NewPhoneItem(String phone) {
        this.phone = phone;
      }
    }
  }

}
