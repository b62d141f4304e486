/*
 * Lets the user type a place keyword, pick one result, and hand it to a listener before the
 * fragment closes. Submitting from the keyboard's search action or the search button stores the
 * text in keyword and runs requestGeocode, which clears the results and queries the geocoding API.
 * When that returns no addresses, requestLocal queries the local place search with the same
 * keyword. Both fill the adapter and searchDataList in step, so a tapped row's position picks the
 * matching SearchData. initView must run before initEvent, since the listeners use the views and
 * API objects it looks up.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroNaverDirection;
import com.eltevia.icairport.retrofit.RetroNaverLocal;
import com.eltevia.icairport.retrofit.response.HtaNaverData;
import com.eltevia.icairport.retrofit.response.HtaNaverResponse;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom menu clicks, the search button and the keyword delete button are all routed through
 * onClick.
 */
public class HTANaverSearchListFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = HTANaverSearchListFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private HTANaverSearchListAdapter adapter;
    /**
     * Holds the same SearchData objects, in the same order, as the adapter. The item click handler
     * reads this list by row position, so each add to one must be matched by an add to the other.
     */
    private List<HtaNaverData.SearchData> searchDataList = new ArrayList<>();
    private TextView tvNoResult;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    private EditText etSearch;
    private Button btnSearch;
    /**
     * Text of the last submitted search, updated only when a search is submitted, not on each
     * keystroke. It starts empty, so initEvent runs a search only if something sets it first.
     */
    private String keyword = "";
    private RetroNaverDirection retroNaverDirection;
    private RetroNaverLocal retroNaverLocal;
    /**
     * Looked up from InterfaceManager in initView and may be null, in which case a tap just closes
     * the fragment.
     */
    private OnChangeNaverSearchListener onChangeNaverSearchListener;

    public interface OnChangeNaverSearchListener {
        void onChangeSearch(HtaNaverData.SearchData data);
    }


    /**
     * Attaches an empty argument bundle.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        HTANaverSearchListFragment fragment = new HTANaverSearchListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstance(Bundle bundle) {
        HTANaverSearchListFragment fragment = new HTANaverSearchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hta_naver_search;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.home_to_airport_title, R.color.color_header);
        onChangeNaverSearchListener = InterfaceManager.getInstance().getOnChangeNaverSearchListener();
        recyclerView = rootView.findViewById(R.id.rv_naver_search_list);
        // Draws a line_divider drawable between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL );
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HTANaverSearchListAdapter();
        recyclerView.setAdapter(adapter);

        tvNoResult = rootView.findViewById(R.id.tv_no_result);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);
        etSearch = rootView.findViewById(R.id.et_search_keyword);
        // Focusing the box here, with the soft keyboard shown in initEvent, lets the user type
        // right away.
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        btnSearch = rootView.findViewById(R.id.btn_search);
        // Both API objects are created here and used by requestGeocode and requestLocal, so a
        // search must not start before initView.
        retroNaverDirection = RetroNaverDirection.getInstance(context).createNaverDirectionApi();
        retroNaverLocal = RetroNaverLocal.getInstance(context).createNaverLocalApi();
        // Starts with the empty-state text shown and the list hidden until a search adds rows.
        showNoResult(true);
    }


    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        HardwareUtil.showSoftKeyboard(context, etSearch);

        // Fills the box with an already set keyword and searches for it.
        if (!StringUtil.isEmpty(keyword)) {
            etSearch.setText(keyword);
            requestGeocode();
        }

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]", position);
                Logger.d(searchDataList.get(position).getTitle());
                // The RecyclerView position is used directly on searchDataList, which relies on it
                // matching the adapter order.
                if (onChangeNaverSearchListener != null) {
                    onChangeNaverSearchListener.onChangeSearch(searchDataList.get(position));
                }
                // Closes the fragment after every tap, whether or not a listener was registered.
                finish();
            }

            @Override
            public void onLongItemClick(View view, int position) {
                Logger.d("long click position = [%d]", position);
            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d(dy);
                // A downward scroll (dy > 0) hides the bottom menu, and upward scrolls or a dy of
                // 0 show it. For example, dy 12 hides the menu and dy -5 shows it.
                if (dy > 0) {
                    bottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action starts a search. Returning false leaves the event
                // unconsumed, so the default editor handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString();
                    requestGeocode();
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the delete button only while the box has text, so it hides again after the
                // delete button sets the text to "".
                rootView.findViewById(R.id.btn_search_keyword_delete).setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        rootView.findViewById(R.id.btn_search_keyword_delete).setOnClickListener(this);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        removePollingTask();
        // Hides the keyboard opened in initEvent.
        HardwareUtil.hideSoftKeyboard(context);
    }

    /**
     * True shows the empty-state text and hides the list, and false does the reverse, so exactly
     * one of the two is visible.
     */
    private void showNoResult(boolean isFlag) {
        tvNoResult.setVisibility(isFlag ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isFlag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");
        // View ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.btn_search: {
                // Takes the same path as the IME search action.
                keyword = etSearch.getText().toString();
                requestGeocode();
                break;
            }
            case R.id.btn_search_keyword_delete:
                etSearch.setText("");
                break;
            // The first bottom menu item opens the side menu through homeCallbacks, and the other
            // three switch the main menu through goMenu.
            case R.id.ll_bottom_menu_1: {
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            }
            case R.id.ll_bottom_menu_2: {
                goMenu(MenuEnum.SLIDE_HOME);
                break;
            }
            case R.id.ll_bottom_menu_3: {
                goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;
            }
            case R.id.ll_bottom_menu_4: {
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
            }
        }
    }

    /**
     * Runs a geocode lookup for keyword. The loading popup shown here is hidden on error, on
     * failure, on a non-OK status, or after results are listed. On the fallback path it stays up
     * until requestLocal's callback hides it.
     */
    private void requestGeocode() {
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }
        // Replaces the data list with a new one and clears the adapter, so rows and data restart
        // aligned from index zero. The empty state shows until results arrive.
        searchDataList = new ArrayList<>();
        adapter.clear();
        showNoResult(true);
        retroNaverDirection.getGeocode(keyword, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receiveData) {
                HtaNaverResponse.NaverGeocodeInfo naverGeocodeInfo = (HtaNaverResponse.NaverGeocodeInfo)receiveData;

                // Any status other than OK, compared ignoring case, ends the search with the empty
                // state still shown.
                if (!naverGeocodeInfo.getStatus().equalsIgnoreCase ("OK"))
                {
                    if (homeViewManager != null) {
                        homeViewManager.hideLoadingPopup();
                    }
                    return;
                }
                List<HtaNaverData.Addresses> addressesList = naverGeocodeInfo.getAddresses();

                if (addressesList != null && addressesList.size() > 0) {
                    for (HtaNaverData.Addresses addresses : addressesList) {
                        HtaNaverData.SearchData data = new HtaNaverData.SearchData();
                        // Type 0 marks a geocoded address that carries coordinates, while rows
                        // from requestLocal use type 1.
                        data.setType(0);
                        String address = addresses.getRoadAddress();
                        // Uses the road address when the app language is Korean and the English
                        // address otherwise.
                        if(!LocaleUtil.isAppKorean(context))
                            address = addresses.getEnglishAddress();
                        data.setTitle(address);
                        // Takes x as the longitude and y as the latitude.
                        data.setLng(addresses.getX());
                        data.setLat(addresses.getY());
                        adapter.addItem(data);
                        searchDataList.add(data);
                    }
                    showNoResult(false);
                    // Redraws the list once after all rows are added rather than once per row.
                    adapter.notifyDataSetChanged();
                    if (homeViewManager != null) {
                        homeViewManager.hideLoadingPopup();
                    }
                }
                else
                {
                    // no address match: fall back to the local place search
                    requestLocal();
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });

    }

    /**
     * Searches for places with the current keyword, and runs only when geocoding found no address.
     * Its rows carry a title and road address but empty coordinates.
     */
    private void requestLocal() {
        retroNaverLocal.getNaverLocal(keyword, "5", new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receiveData) {
                HtaNaverResponse.NaverLocalInfo naverLocalInfo = (HtaNaverResponse.NaverLocalInfo)receiveData;
                List<HtaNaverData.Items> itemsList = null;
                // A total of 0 adds nothing and leaves the empty state from requestGeocode
                // visible.
                if (naverLocalInfo.getTotal() > 0) {
                    itemsList = naverLocalInfo.getItems();
                    for (HtaNaverData.Items items : itemsList) {
                        HtaNaverData.SearchData data = new HtaNaverData.SearchData();
                        data.setType(1);
                        data.setTitle(items.getTitle());
                        data.setAddress(items.getRoadAddress());
                        // Coordinates are left as empty strings, so a listener receiving a type 1
                        // item gets no position from this search.
                        data.setLng("");
                        data.setLat("");
                        adapter.addItem(data);
                        searchDataList.add(data);
                    }
                    showNoResult(false);
                    adapter.notifyDataSetChanged();
                }

                // Hides the popup whether or not any item was found.
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }


    /**
     * Does nothing when homeViewManager is null.
     */
    private void goMenu(MenuEnum menuEnum) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menuEnum);
        }
    }
}
