/*
 * Lists patient demands with paging and lets the user filter them by category and by district,
 * both chosen from one shared popup list. Bus callbacks are registered first; then categories,
 * districts and the first page of demands are requested, and each reply is matched by its Api
 * path. Page, AreaId and DiscountClassId together form the current query. A filter change, a
 * refresh or a taken demand resets Page to 1, while load-more derives the next page from the
 * adapter's size. setAdapter clears the list only when Page is 1, so page 1 replaces the list and
 * later pages append.
 */
package com.selvotor.app.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.app.R;
import com.selvotor.app.home.adapter.CategoryAdapter;
import com.selvotor.app.home.adapter.CityAdapter;
import com.selvotor.app.home.bean.CategoryBean;
import com.selvotor.app.home.bean.CityBean;
import com.selvotor.app.home.bean.HomeBean;
import com.selvotor.app.home.mode.AddressMode;
import com.selvotor.app.home.mode.CategoryProjectMode;
import com.selvotor.app.home.mode.HomeMode;
import com.selvotor.app.mine.TakeRecordsActivity;
import com.selvotor.app.mine.adapter.HomeAdapter;
import com.selvotor.app.mine.bean.User;
import com.selvotor.commets.MyEvents;
import com.selvotor.commets.base_class.MyFragment;
import com.selvotor.xlistview.XListView;
import com.google.gson.Gson;

import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 模特需求
 */
public class HomeActivityFragment extends MyFragment implements XListView.IXListViewListener, BeanAdapter.InViewClickListener{
	@InjectView(id = R.id.text_filmed_records, click = "onClick")
	TextView tvFilmedRecords;
	@InjectView(id = R.id.text_type, click = "showPopupClick")
	TextView tvType;
	@InjectView(id = R.id.text_address, click = "showPopupClick")
	TextView tvAddress;
	@InjectView(id = R.id.text_address_city)
	TextView tvAddressCity;
	@InjectView(id = R.id.list_patient_info)
	XListView vListView;
	@Inject
	public IDialog daDialog;
	private CategoryProjectMode mCategoryProjectMode;
	private AddressMode mAddressMode;
	private HomeMode mHomeMode;
	private CategoryAdapter mCategoryAdapter;
	private CityAdapter mCityAdapter;
	private ListView listView;
	private PopupWindow mPopWin;
	@InjectView(id=R.id.layout_not_data)
	RelativeLayout layout;
	@InjectView(id=R.id.btn_refresh,click="onClick")
	Button btnRefresh;
	private Handler handler;
	/**
	 * Starts null, so the first request goes out with no district chosen.
	 */
	private String AreaId; //区编号
	/**
	 * Zero until a category is picked from the popup.
	 */
	private int DiscountClassId = 0;
	/**
	 * One-based and shared by every request, so setAdapter reads it to decide between replacing
	 * and appending.
	 */
	private int Page = 1;
	private HomeAdapter mAdapter;
	/**
	 * Set when the last reply held fewer than ten items; it blocks onLoadMore from requesting
	 * further pages.
	 */
	private boolean isFinshData = false;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_home, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The callbacks are registered before any request goes out, so every reply has a
		// subscriber.
		super.onActivityCreated(savedInstanceState);
		// 注册事件
		getEventBus().register(this, "onCallBackCategoryList");
		getEventBus().register(this, "onCallBackNeedsList");
		getEventBus().register(this, "onCallBackQueryCity");
		getEventBus().register(this, "onCallBackTakeResult");
		// 注意初始化顺序哦
		initCategoryProject();
		initAddress();
		initViews();
	}

	// 初始化项目
	private void initCategoryProject() {
		mCategoryAdapter = new CategoryAdapter(getActivity());
		  // Taps on a category row come back to OnClickListener with that row's CategoryProject as
		  // the value.
		  mCategoryAdapter.setOnInViewClickListener(R.id.item_latout_category, this);
		mCategoryProjectMode = new CategoryProjectMode(getActivity());
		mCategoryProjectMode.getProjectCategory();
	}

	// 初始化地址
	private void initAddress() {
		tvAddressCity.setText(User.getUser().getAreaName2());
		mCityAdapter = new CityAdapter(getActivity());
		mCityAdapter.setOnInViewClickListener(R.id.item_latout_city, this);
		mAddressMode = new AddressMode(getActivity());
		// getAreaId2 must hold a decimal integer, or parseInt throws NumberFormatException.
		mAddressMode.getCity(Integer.parseInt(User.getUser().getAreaId2()), AddressMode.AREA_DEEP2);
	}

	// 加载数据
	public void initViews() {
		mAdapter = new HomeAdapter(getActivity());
		mHomeMode = new HomeMode(getActivity());
		mHomeMode.getPatientNeedInfo(getAreaId(), getDiscountClassId(), Page,
				true);
		mAdapter.setOnInViewClickListener(R.id.item_relative_layout, this);
		vListView.setAdapter(mAdapter);
		vListView.setXListViewListener(this);
		// Pull-to-load stays off until a full first page arrives in onCallBackNeedsList.
		vListView.setAutoLoadEnable(true);
		vListView.setPullLoadEnable(false);
		
		
	}

	public void showPopupClick(View view) {
		if (view == tvType) {
			// The popup takes its width from the other filter label.
			showPopupWindow(tvType, tvAddress.getWidth());
		} else if (view == tvAddress) {
			showPopupWindow(tvAddress, tvType.getWidth());
		}
	}

	/**
	 * The popup and its ListView are built on first use, so the width from that first call is
	 * kept. Later calls only swap the adapter and reposition the popup, which stays 400 pixels
	 * tall.
	 */
	private void showPopupWindow(View anchor, int width) {
		if (mPopWin == null) {
			listView = (ListView) LayoutInflater.from(getActivity()).inflate(
					R.layout.home_category_listview, null);
			mPopWin = new PopupWindow(listView, width, 400, true);
			mPopWin.setBackgroundDrawable(new BitmapDrawable());
		}
		listView.setAdapter(anchor == tvType ? mCategoryAdapter
				: mCityAdapter);
		mPopWin.showAsDropDown(anchor, 5, 1);
		mPopWin.update();
	}

	public void onClick(View v) {
		if (v == tvFilmedRecords) {
			Intent intent = new Intent(getActivity(), TakeRecordsActivity.class);
			startActivity(intent);
		}else if (v == btnRefresh) {
			// Retry keeps the current Page rather than resetting it.
			mHomeMode.getPatientNeedInfo(getAreaId(), getDiscountClassId(), Page,
					true);
		}
	}

	@Override
	public void OnClickListener(View parentV, View v, Integer position,
			Object values) {
		if (v.getId() == R.id.item_latout_category) {
			// These rows live only inside the popup, so mPopWin already exists here.
			mPopWin.dismiss();
			CategoryBean.CategoryProject project = (CategoryBean.CategoryProject) values;
			setDiscountClassId(project.getId());
			// 切换筛选条件后从第一页重新加载
			Page = 1;
			mHomeMode.getPatientNeedInfo(getAreaId(), getDiscountClassId(),
					Page, true);
			tvType.setText(project.getClassName());

		} else if (v.getId() == R.id.item_latout_city) {
			mPopWin.dismiss();
			CityBean.CityDataBean cityDataBean = (CityBean.CityDataBean) values;
			setAreaId(cityDataBean.getId());
			Page = 1;
			mHomeMode.getPatientNeedInfo(getAreaId(), getDiscountClassId(),
					Page, true);
			tvAddress.setText(cityDataBean.getAreaName());
		} else if (v.getId() == R.id.item_relative_layout) {
			// The key must equal the InjectExtra name in DemandForDetailsActivity.
			HomeBean.HomeDataBean.HomePagedList homePagedList = (HomeBean.HomeDataBean.HomePagedList) values;
			Intent intent = new Intent(getActivity(),
					DemandForDetailsActivity.class);
			intent.putExtra("homePagedList", new Gson().toJson(homePagedList));
			startActivity(intent);
		}
	}

	// 接受需求
	public void onCallBackTakeResult(MyEvents<String> object) {
		// This reloads the first page after a demand is taken in the details screen.
		if (object.Api.equals("Order/AddYs")) {
			Page = 1;
			mHomeMode.getPatientNeedInfo(getAreaId(), getDiscountClassId(),
					Page, true);

		}

	}

	// 获取分类
	public void onCallBackCategoryList(MyEvents<CategoryBean> object) {
		// The Api string, query included, must match what the category request posts. Items are
		// appended to whatever the adapter already holds.
		if (object.Api.equals("Discount/GetClass?type=br") && object.code == 0) {
			mCategoryAdapter.addAll(object.data.getData());
			mCategoryAdapter.notifyDataSetChanged();
		}

	}

	// 获取城市
	public void onCallBackQueryCity(MyEvents<CityBean> object) {
		if (object.Api.equals("Area/GetGroup") && object.code == 0) {
			mCityAdapter.addAll(object.data.getData());
			mCityAdapter.notifyDataSetChanged();			
		}
	}

	// 需求信息
	public void onCallBackNeedsList(MyEvents<HomeBean> object) {
		if (object.Api.equals("Discount/GetPagedListYs")) {
			// A count of zero hides the list and shows the empty layout with its refresh button.
			if (object.count == 0) {
				layout.setVisibility(View.VISIBLE);
				vListView.setVisibility(View.GONE);
			}else {
				layout.setVisibility(View.GONE);
				vListView.setVisibility(View.VISIBLE);
				// A short page marks the end; for example, 7 items turn pull-to-load off.
				isFinshData = object.data.getData().getPagedList().size() < 10;
				if (isFinshData) {
					vListView.setPullLoadEnable(false);
				} else if (!isFinshData && Page == 1) {
					vListView.setPullLoadEnable(true);
				}
				setAdapter(object.data.getData().getPagedList());
			}
		}
		
	}

	public void setAdapter(List<HomeBean.HomeDataBean.HomePagedList> data) {
		// Page 1 replaces the rows, and any other page appends to them.
		if (Page == 1) {
			mAdapter.clear();
		}
		mAdapter.addAll(data);
		mAdapter.notifyDataSetChanged();
	}

	private void onLoadDataComplete() {
		// The Handler is created lazily and binds to the looper of the calling thread.
		if (handler == null) {
			handler = new Handler();

		}
		// A zero delay runs the stop calls on a later pass of the message loop rather than inside
		// the listener callback.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				vListView.stopRefresh();
				vListView.stopLoadMore();
			}
		}, 0);
	}

	@Override
	public void onRefresh() {
		// The spinner is stopped at once; the list is refilled when the reply event arrives.
		onLoadDataComplete();
		if (isNetworkAvailable()) {
			Page = 1;
			mHomeMode.getPatientNeedInfo(getAreaId(), getDiscountClassId(),
					Page, false);
		}else
		    {
			ToastErroIco("网络连接异常");
			onLoadDataComplete();
			}

	}

	@Override
	public void onLoadMore() {
		onLoadDataComplete();
		if (isNetworkAvailable() && !isFinshData) {
		   // The next page comes from rows already shown: 20 rows give 20/10+1 = 3, and 25 rows
		   // also give 3.
		   Page = mAdapter.getCount() / 10 + 1;
			mHomeMode.getPatientNeedInfo(getAreaId(), getDiscountClassId(),
					Page, false);
		} else {
			// The same message shows both when offline and when the last page has already loaded.
			ToastErroIco("没有更多数据了");
			onLoadDataComplete();
		}

	}

	public String getAreaId() {
		return AreaId;
	}

	public void setAreaId(String areaId) {
		AreaId = areaId;
	}

	public int getDiscountClassId() {
		return DiscountClassId;
	}

	public void setDiscountClassId(int discountClassId) {
		DiscountClassId = discountClassId;
	}

}
