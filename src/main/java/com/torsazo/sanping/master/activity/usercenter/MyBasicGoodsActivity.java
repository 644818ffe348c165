/*
 * Shows the user's goods in a grid and opens a payment screen for the one tapped. On create it
 * takes the PaymentManager singleton, registers itself as listener and asks for the goods list;
 * the answer comes back through onCallBack, which fills the grid and sets the item click handler.
 * The listener is unregistered in onDestroy, so registration spans the activity's life.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.ui.adapter.ProductAdapter;

import h.x.a.h.e.pay.PaymentManager;
import h.x.a.h.e.pay.PaymentRequests;
import h.x.a.h.e.pay.result.GoodListRequest;
import app.sync.listener.AdvListener;

import java.util.ArrayList;

import org.json.JSONObject;

import app.report.util.Logger2;

public class MyBasicGoodsActivity extends Activity implements AdvListener
{
    public GridView goodsGrid;
    public PaymentManager goodsManager;
    public ArrayList<BeanGood> goodsList;
    public BeanGood selectedGood;
    public ProductAdapter goodsAdapter;
    public ImageView backButton;
    
    public final void initGoodsManager()
    {
        goodsManager = PaymentManager.getInstance();
    }
    
    public final void registerManager()
    {
        // 注册Manager的接口监听
        goodsManager.registerListener(this);
    }
    
    
    /**
     * 加载商品列表
     */
    public final void loadGoods()
    {
        // 查询商品列表
        JSONObject goodlistjson = PaymentRequests.buildBusinessJson("000000", "0");
        // When buildBusinessJson returns null no query is sent, no callback arrives and the grid
        // stays empty.
        if (null != goodlistjson) {
            goodsManager.queryPoints(goodlistjson.toString());
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.fragment_my_goods);
        goodsGrid = (GridView)findViewById(ViewIds.frg_gridview_goods);
    
        backButton = (ImageView) findViewById(ViewIds.iv_mygoods_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        initGoodsManager();
        registerManager();
        loadGoods();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops the manager from calling back into a destroyed activity.
        goodsManager.unregisterListener(this);
        BaseApplication.removeActivity(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        Handler handler = HandlerManager.getInstance().getHandler(-2);
        if (handler != null) {
            handler.sendEmptyMessage(4099);
        }
    }
    
    
    @Override
    public void onCallBack(Class<?> clazz, int actionCode, Bundle bundle, String... exta)
    {
        // Callbacks are matched by class name, so replies for other request types are ignored.
        if (GoodListRequest.class.getName().equals(clazz.getName()))
        {
            goodsList = bundle.getParcelableArrayList("data");
            Logger2.tag("MyBasicGoodsFragment").d("goodlist=" + goodsList);
            // The adapter is only replaced when the list has items; an empty or missing list keeps
            // whatever the grid showed before.
            if (null != goodsList && goodsList.size() > 0)
            {
                Logger2.tag("MyBasicGoodsFragment").d("TruegoodlistSize=" + goodsList);
                goodsAdapter = new ProductAdapter(this, goodsList);
                goodsGrid.setAdapter(goodsAdapter);
            }
            
            goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view,
                                        int position, long id)
                {
                    selectedGood = (BeanGood) goodsAdapter.getItem(position);
                    Intent myGoodsActivity = new Intent();
                    myGoodsActivity.putExtra("goods", selectedGood);
                    // An implicit intent resolved by this action string, carrying the tapped
                    // BeanGood under the goods key.
                    myGoodsActivity.setAction("android.intent.action.PaymentActivity");
                    startActivity(myGoodsActivity);
                }
            });
        }
    }
}
