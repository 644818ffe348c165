/*
 * Product-list payment screen. setTradeType stores the trade type and sends a list query through
 * the shared PaymentManager, with a goods flag chosen from the current player's type. The reply
 * comes back through onCallBack as a parcelable list, which is shown in the ListView. Tapping a
 * row passes that BeanGood to the PaymentCallback, and both the next and back controls call
 * onRetry. The fragment registers with PaymentManager in onStart and unregisters in onDestroy, so
 * results only arrive while it is registered.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;
import com.torsazo.sanping.master.payment.PaymentActivity;

import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.playback.core.PlayerHolder;
import app.playback.portal.BasePlayer;
import app.playback.item.LivePlaybackItem;
import app.playback.item.ProgramPlayback;
import app.sync.listener.AdvListener;
import h.x.a.h.e.pay.PaymentManager;
import h.x.a.h.e.pay.PaymentRequests;
import h.x.a.h.e.pay.result.GoodListRequest;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * 商品清单页
 */
@SuppressLint("ValidFragment")
public class GoodListFragment extends Fragment implements AdvListener,
		View.OnClickListener {
	/**
	 * Logger for this class; only onResume writes to it.
	 */
	public Logger logger = Logger.getLogger(
			GoodListFragment.class);

	public PaymentActivity activity;

	public String tradeType;// 交易类型

	public PaymentManager paymentBus;

	public PaymentCallback listener;// 回调监听对象

	public TextView titleView;// 标题标签

	public TextView nextButton;// 下一步标签

	public ListView goodListView;// 商品清单

	/**
	 * Set from the tapped row just before listener.onGoodSelected receives it, so it always holds
	 * the last row picked.
	 */
	public BeanGood selectedGood;// 所选择的商品

	public ImageView backButton;

	/**
	 * Replaced by each list result; a null result leaves the earlier list and adapter in place.
	 */
	public ArrayList<BeanGood> goodList;

	public GoodsAdapter2 goodsAdapter;

	public GoodListFragment() {
		super();
	}

	public GoodListFragment(PaymentActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Must run before any request or registration, because the methods below dereference
	 * paymentBus; onCreate calls it.
	 */
	public final void initPresenter() {
		paymentBus = PaymentManager.getInstance();
	}

	/**
	 * 注册presenter
	 */
	public final void registerPresenter() {
		paymentBus.registerListener(this);
	}

	/**
	 * 解注册presenter
	 */
	public final void unregisterPresenter() {
		paymentBus.unregisterListener(this);
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setListener(PaymentCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onCallBack(Class<?> clazz, int sessionId, Bundle data,
			String... args) {
		// Only the product-list session is handled here; any other session id is ignored.
		if (sessionId == 983042) { // 商品清单查询

			// 如果是商品清单查询相关的 Presenter event 返回结果
			if (GoodListRequest.class.getName().equals(clazz.getName())) {
				// The list is read from the "data" key of the result bundle.
				goodList = data
						.getParcelableArrayList("data");

				// 如果查询返回的结果有效，则显示
				if (goodList != null) {

					// 初始化商品适配器数据
					goodsAdapter = new GoodsAdapter2(getActivity(),
							goodList);

					// 为商品清单设置数据适配器
					goodListView.setAdapter(goodsAdapter);

					// 显示更新
					goodsAdapter.notifyDataSetChanged();

				}

			}

		}
	}

	/**
	 * 设置商品销售类型，从而获取商品清单
	 * 
	 * @param type
	 */
	public void setTradeType(String type) {
		// The type must be stored before the query, because requestGoodList reads tradeType when
		// it builds the JSON.
		this.tradeType = type;
		requestGoodList();
	}

	/**
	 * 查询商品清单
	 */
	public final void requestGoodList() {

		// Defaults to "0". A live item also gives "0", a program playback gives "1", and any other
		// player, including none, keeps "0".
		String goods = "0";

		BasePlayer player = PlayerHolder.getInstance().getPlayer();

		if (player instanceof LivePlaybackItem) {
			goods = "0";
		} else if (player instanceof ProgramPlayback) {
			goods = "1";
		}

		JSONObject params = PaymentRequests.buildBusinessJson(tradeType, goods);// 查询商品清单消息桥接类
		// When buildBusinessJson returns null, no query is sent and the list stays as it was.
		if (params != null) {
			paymentBus.queryPoints(params.toString());
		}
	}

	@Override
	public void onClick(View v) {
		// Both the next label and the back image lead to the same action, onRetry.
		if (nextButton.getId() == v.getId() || backButton.getId() == v.getId()) {// 下一步

			if (this.listener != null) {
				this.listener.onRetry();
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initPresenter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.payment_goodlist,
				parent, false);

		goodListView = (ListView) view.findViewById(ViewIds.listView1);
		goodListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// goodsAdapter is only set once a list result arrives, and rows only exist
						// after that, so a tap always finds an adapter.
						selectedGood = (BeanGood) goodsAdapter
								.getItem(position);
						

						if (listener != null) {// 点击后跳转至下一界面
							listener.onGoodSelected(selectedGood);
						}

					}
				});

		titleView = (TextView) view.findViewById(ViewIds.textView3);

		nextButton = (TextView) view.findViewById(ViewIds.textView4);
		nextButton.setOnClickListener(this);

		backButton = (ImageView) view.findViewById(ViewIds.imageView1);
		backButton.setOnClickListener(this);
		
		titleView.setText(getString(StringResources.payment_select_product));

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Registering here, together with unregistering only in onDestroy, keeps results flowing
		// while the fragment is stopped but not yet destroyed.
		registerPresenter();

	}

	@Override
	public void onResume() {
		super.onResume();
		logger.debug("onResume()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterPresenter();
	}

}
