/*
 * Lets the user type or pick a search keyword and asks the search server for hit counts per
 * category. It merges those with counts from local Realm facility data and coupon helpers, and
 * lists each non-empty category so that a tap opens its result screen. A search starts from the
 * search button, the keyboard search action, a recent-keyword row, or a keyword passed in the
 * arguments. Only a successful response reaches setSearchList, which stores the keyword among the
 * recent keywords, rebuilds the adapter and searchCountList side by side, and hides the loading
 * popup. The keyword, the recent-keyword list and the count list are shared state that these steps
 * read and overwrite in turn.
 */
package com.eltevia.icairport.search;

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
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.realm.CouponRealmController;
import com.eltevia.icairport.realm.FacilityRealmController;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroSearch;
import com.eltevia.icairport.retrofit.response.SearchData;
import com.eltevia.icairport.retrofit.response.SearchResponse;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.HelperUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens both for its own view clicks and for popup events; onClick dispatches on the view id of
 * each registered widget.
 */
public class SearchListFragment extends BaseFragment implements View.OnClickListener, IPopupListener {

    public static final String TAG = "SearchListFragment";

    private RecyclerView recyclerView;
    private SearchListAdapter adapter;
    private TextView tvNoResult;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;

    private EditText etSearch;
    private Button btnSearch;

    private MenuEnum menu;

    /**
     * Keyword of the current search. It starts empty, is replaced by the argument value in
     * initView (null when that key is absent), and is replaced by the field text when a search is
     * started.
     */
    private String keyword = "";

    private RelativeLayout rlRecentTitle;
    private RelativeLayout rlRecentKeyword;

    private LinearLayout llRecentKeyword_1;
    private LinearLayout llRecentKeyword_2;
    private LinearLayout llRecentKeyword_3;

    private TextView tvRecentKeyword_1;
    private TextView tvRecentKeyword_2;
    private TextView tvRecentKeyword_3;

    private IIACGuidePreference m_preference;

    /**
     * Recent keywords, oldest first, at most three entries as kept by setRecentKeyword;
     * showRecentKeyword reloads it from preferences.
     */
    private List<String> recentKeywordList = new ArrayList<>();

    private RetroSearch searchApi;
    /**
     * Latest server response; replaced on every successful request.
     */
    private SearchData.Search searchData = new SearchData.Search();
    /**
     * Holds the same items in the same order as the adapter, so a tapped row position maps
     * straight to its category code.
     */
    private List<SearchData.ShowSearchList> searchCountList = new ArrayList<>();
    /**
     * Number of categories with a count above zero in the last rebuild; zero means the no-result
     * text is shown.
     */
    private int searchCount = 0;

    private FacilityRealmController facilityRealmController; //시설정보 realm
    private CouponRealmController couponRealmController; //쿠폰정보 realm
    /**
     * Set by setCouponMenuKeyword before the coupon counts are taken, and sent in place of keyword
     * for codes 90 and 91.
     */
    private String couponMenuKeyword; //쿠폰검색어 (모든 쿠폰검색이 아닌경우 - 최근 검색어)

    /**
     * Request code handed to the keyword-length popup; onEventFromPopup does not act on it.
     */
    private static int POPUP_FAIL = 1000;

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        SearchListFragment fragment = new SearchListFragment();
        // An empty bundle keeps getArguments() non-null in initView, where both keys then read as
        // null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static Fragment newInstance(Bundle bundle) {
        SearchListFragment fragment = new SearchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_total_search;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // Both arguments are optional; a missing key yields null, which initEvent checks before
        // starting a search.
        menu = (MenuEnum) getArguments().getSerializable("BUNDLE_KEY_MENU");
        keyword = getArguments().getString("BUNDLE_KEY_SPEECH_TEXT");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.search_title, R.color.color_header);
        recyclerView = rootView.findViewById(R.id.rv_search_list);
        // The divider drawable replaces the default one for every gap between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new SearchListAdapter();
        recyclerView.setAdapter(adapter);

        tvNoResult = rootView.findViewById(R.id.tv_no_result);

        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        searchApi = RetroSearch.getInstance(context).createSearchApi();

        m_preference = IIACGuidePreference.getInstance(context);

        etSearch = rootView.findViewById(R.id.et_search_keyword);

        etSearch.setFocusableInTouchMode(true);
        // Focus is requested here so that the soft keyboard opened in initEvent targets this
        // field.
        etSearch.requestFocus();

        btnSearch = rootView.findViewById(R.id.btn_search_keyword);

        rlRecentTitle = rootView.findViewById(R.id.rl_search_recent_title_area);
        rlRecentKeyword = rootView.findViewById(R.id.rl_search_recent_body_area);

        llRecentKeyword_1 = rootView.findViewById(R.id.ll_recent_search_1);
        llRecentKeyword_2 = rootView.findViewById(R.id.ll_recent_search_2);
        llRecentKeyword_3 = rootView.findViewById(R.id.ll_recent_search_3);

        tvRecentKeyword_1 = rootView.findViewById(R.id.tv_recent_search_1);
        tvRecentKeyword_2 = rootView.findViewById(R.id.tv_recent_search_2);
        tvRecentKeyword_3 = rootView.findViewById(R.id.tv_recent_search_3);


        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "SearchFragment");

        facilityRealmController = new FacilityRealmController(context);
        couponRealmController = new CouponRealmController(context);

        // The screen starts with the stored recent keywords and the no-result text visible, and
        // the list hidden until a search succeeds.
        showRecentKeyword();
        showNoResult(true);
    }

    /**
     * Wires every listener and relies on all views having been bound in initView first. A keyword
     * that came in the arguments is written into the field and searched at once, still subject to
     * the two-character minimum in clickSearch.
     */
    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        tvRecentKeyword_1.setOnClickListener(this);
        tvRecentKeyword_2.setOnClickListener(this);
        tvRecentKeyword_3.setOnClickListener(this);

        HardwareUtil.showSoftKeyboard(context, etSearch);

        if (!StringUtil.isEmpty(keyword)) {
            etSearch.setText(keyword);
            clickSearch();
        }

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Logger.d("position = [%d]", position);
                        // position indexes searchCountList, which is filled in step with the
                        // adapter, so the row and its category code match.
                        Logger.d(searchCountList.get(position).getCode());
                        Logger.d(searchCountList.get(position).getCount());

                        goSearchResult(searchCountList.get(position).getCode());
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                }
        ));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Logger.d(dy);

                // Scrolling toward later rows (dy above zero) hides the bottom menu; any other
                // scroll, including a dy of zero, shows it again.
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
                // Only the search action starts a search; returning false leaves the event to the
                // default editor handling as well.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString();
                    clickSearch();
                }
                return false;
            }
        });


        //검색어 x 추가
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while the field has text, so clearing the field
                // hides it again.
                rootView.findViewById(R.id.btn_search_keyword_delete).setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        rootView.findViewById(R.id.btn_search_keyword_delete).setOnClickListener(this);
    }

    /**
     * Opens the result screen for one category code. Coupon codes 90 and 91 carry
     * couponMenuKeyword, which may be null; every other code carries the raw keyword. The title
     * comes from StringUtil for that code, and nothing happens without a homeViewManager.
     */
    private void goSearchResult(String resultCode) {
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            if (resultCode.equalsIgnoreCase("90") || resultCode.equalsIgnoreCase("91")) {
                bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", couponMenuKeyword);
            } else {
                bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", keyword);
            }
            bundle.putString("BUNDLE_KEY_RESULT_CODE", resultCode);
            bundle.putString("BUNDLE_KEY_SEARCH_TITLE", StringUtil.getSearchTitle(context, resultCode));

            homeViewManager.goSearchResult(bundle);
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        removePollingTask();
        // Hides the soft keyboard opened in initEvent.
        HardwareUtil.hideSoftKeyboard(context);
    }

    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");

        switch (view.getId()) {
            case R.id.btn_search_keyword:
                // Reads the field again so that edits made since the last search are used.
                keyword = etSearch.getText().toString();
                clickSearch();
                break;

            case R.id.btn_search_keyword_delete:
                // Only the text is cleared; keyword keeps the last searched value until the next
                // search.
                etSearch.setText("");
                break;

            case R.id.tv_recent_search_1:
                Logger.d(tvRecentKeyword_1.getText());
                clickRecentKeyword(tvRecentKeyword_1.getText().toString());
                break;

            case R.id.tv_recent_search_2:
                Logger.d(tvRecentKeyword_2.getText());
                clickRecentKeyword(tvRecentKeyword_2.getText().toString());
                break;

            case R.id.tv_recent_search_3:
                Logger.d(tvRecentKeyword_3.getText());
                clickRecentKeyword(tvRecentKeyword_3.getText().toString());
                break;

            case R.id.ll_bottom_menu_1:
                // The left menu opens only when a host callback is attached.
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;

            case R.id.ll_bottom_menu_2:
                goMenu(MenuEnum.SLIDE_HOME);
                break;

            case R.id.ll_bottom_menu_3:
                goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;

            case R.id.ll_bottom_menu_4:
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
        }
    }

    /**
     * 최근 검색어 클릭 처리
     */
    private void clickRecentKeyword(String keyword) {
        // 기존과 동일한 검색어 클릭시 검색하지 않음
        if (!etSearch.getText().toString().equalsIgnoreCase(keyword)) {
            // Reached only when the tapped keyword differs from the field text ignoring case, so
            // with the field holding "Gate" a tap on "gate" does nothing. This path calls
            // requestSearchCount directly and skips the length check in clickSearch.
            etSearch.setText(keyword);
            this.keyword = keyword;
            requestSearchCount();
        }
    }

    /**
     * Requires at least two characters: "a" opens the warning popup and "ab" sends the request.
     * The keyword is not trimmed, so " a" also passes.
     */
    private void clickSearch() {
        if (keyword.length() > 1) {
            requestSearchCount();
        } else {
            showCharLimit();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    /**
     * Only writes a log line; clear() and onPause() both call it.
     */
    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    /**
     * 최근 검색어 (3개) 표시
     */
    private void showRecentKeyword() {

        // Replaces the in-memory list with the stored one, so the next setRecentKeyword edits what
        // preferences hold.
        recentKeywordList = m_preference.getPrefRecentKeyword();

        if (recentKeywordList != null && recentKeywordList.size() > 0) {
            rlRecentTitle.setVisibility(View.VISIBLE);
            rlRecentKeyword.setVisibility(View.VISIBLE);

            // Rows are filled from the end of the list. With three entries, row 1 shows index 2
            // (the newest), row 2 shows index 1 and row 3 shows index 0. With two entries, rows 2
            // and 3 show index 1 and index 0, and row 1 is left as it was.
            if (recentKeywordList.size() > 2) {
                llRecentKeyword_1.setVisibility(View.VISIBLE);
                tvRecentKeyword_1.setText(recentKeywordList.get(2));
            }
            if (recentKeywordList.size() > 1) {
                llRecentKeyword_2.setVisibility(View.VISIBLE);
                tvRecentKeyword_2.setText(recentKeywordList.get(1));
            }
            if (recentKeywordList.size() > 0) {
                llRecentKeyword_3.setVisibility(View.VISIBLE);
                tvRecentKeyword_3.setText(recentKeywordList.get(0));
            }

        } else {
            rlRecentTitle.setVisibility(View.GONE);
            rlRecentKeyword.setVisibility(View.GONE);
            llRecentKeyword_1.setVisibility(View.GONE);
            llRecentKeyword_2.setVisibility(View.GONE);
            llRecentKeyword_3.setVisibility(View.GONE);
        }

    }

    /**
     * true shows the no-result text and hides the list; false does the reverse.
     */
    private void showNoResult(boolean flag) {
        tvNoResult.setVisibility(flag ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    private void goMenu(MenuEnum menu) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }

    /**
     * 쿠폰 검색 시 사용자가 입력한 검색어 사용
     */
    private void setCouponMenuKeyword() {
        //검색어가 쿠폰 메뉴명과 같으면 모든 쿠폰 검색 (null)
        couponMenuKeyword = keyword;
        // Compares the upper-cased coupon menu label with the keyword, upper-cased and passed
        // through StringUtil.allTrim, ignoring case; a match sets couponMenuKeyword to null. The
        // null check keeps a null keyword away from toUpperCase.
        if (keyword != null && getString(R.string.slide_shop_sub_menu_3).toUpperCase().equalsIgnoreCase(StringUtil.allTrim(keyword.toUpperCase())))
            couponMenuKeyword = null;
    }

    /**
     * 개수 나오도록 검색어 결과 매핑
     */
    private void setSearchList() {
        // 최근 검색어 설정
        setRecentKeyword(keyword);


        // Must run before the coupon counts below, which read couponMenuKeyword; the keyword is
        // already stored among recent keywords by this point, even if every count turns out zero.
        setCouponMenuKeyword();


        // A null response skips the rebuild and leaves the previous rows and searchCount in place.
        if (searchData != null) {
            // The list is replaced and the adapter cleared together, so both fill in the same
            // order from index 0.
            searchCountList = new ArrayList<>();
            adapter.clear();
            searchCount = 0;

            // Categories are appended in this fixed order, and only when their count is above
            // zero, so row positions shift with the results: if only 20 and 100 have hits, row 0
            // is 20 and row 1 is 100. Server counts come from searchData, the ones marked DB come
            // from facilityRealmController for a boolean flag and an area code, and 90 and 91 come
            // from HelperUtil with couponMenuKeyword.
            setSearchCountList("10", searchData.getCategory10());
            setSearchCountList("20", searchData.getCategory20());
            setSearchCountList("50", facilityRealmController.getFacilityCount(true, "103", keyword)); //DB
            setSearchCountList("60", facilityRealmController.getFacilityCount(false, "103", keyword)); //DB
            setSearchCountList("70", facilityRealmController.getFacilityCount(true, "102", keyword)); //DB
            setSearchCountList("80", facilityRealmController.getFacilityCount(false, "102", keyword)); //DB
            setSearchCountList("90", HelperUtil.getCouponSearchListCount(context, true, couponMenuKeyword));
            setSearchCountList("91", HelperUtil.getCouponSearchListCount(context, false, couponMenuKeyword));
            setSearchCountList("100", searchData.getCategory100());
            setSearchCountList("110", facilityRealmController.getFacilityCount(true, "110", keyword)); //DB
            setSearchCountList("120", facilityRealmController.getFacilityCount(false, "110", keyword)); //DB
            setSearchCountList("130", facilityRealmController.getFacilityCount(true, "111", keyword)); //DB
            setSearchCountList("140", facilityRealmController.getFacilityCount(false, "111", keyword)); //DB
            setSearchCountList("150", facilityRealmController.getFacilityCount(false, "104", keyword)); //DB
            setSearchCountList("160", facilityRealmController.getFacilityCount(true, "107", keyword)); //DB
            setSearchCountList("170", facilityRealmController.getFacilityCount(false, "107", keyword)); //DB
            setSearchCountList("180", facilityRealmController.getFacilityCount(true, "104", keyword)); //DB
            setSearchCountList("190", searchData.getCategory190());
            setSearchCountList("250", searchData.getCategory250());
            setSearchCountList("300", searchData.getCategory300());
            setSearchCountList("310", searchData.getCategory310());
            setSearchCountList("320", facilityRealmController.getFacilityCount(true, "112", keyword)); //DB
            setSearchCountList("330", facilityRealmController.getFacilityCount(false, "112", keyword)); //DB
            setSearchCountList("340", searchData.getCategory340());
            setSearchCountList("380", searchData.getCategory380());
            setSearchCountList("410", searchData.getCategory410());
            setSearchCountList("420", searchData.getCategory420());

            // The list is shown first and switched back below when no category had hits.
            showNoResult(false);
            adapter.notifyDataSetChanged();
        }

        if (searchCount == 0) {
            showNoResult(true);
        }

        // Ends the loading popup opened in requestSearchCount; this is where the success path
        // hides it.
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * A count of zero or below adds no row. A positive count goes into both the adapter and
     * searchCountList and increments searchCount; setSearchList notifies the adapter once
     * afterwards instead of here.
     */
    private void setSearchCountList(String code, int count) {
        if (count > 0) {
            SearchData.ShowSearchList temp = new SearchData.ShowSearchList();
            temp.setCode(code);
            temp.setCount(count);
            adapter.addItem(temp);

            searchCountList.add(temp);
            searchCount++;
        }
    }

    /**
     * 사용자가 입력한 검색 키워드에 대한 검색 결과 갯수
     */
    private void requestSearchCount() {
        // The popup is hidden by setSearchList on success and by onError or onFailure otherwise.
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        // Asynchronous: the current keyword is sent now, but the callbacks run later and read the
        // fields as they are at that time.
        searchApi.getSearchCount(keyword, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                // A failed call only hides the popup; the previous rows stay on screen.
                Logger.d(t);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // The received object is cast to SearchInfo, the type this request is expected to
                // deliver.
                SearchResponse.SearchInfo info = (SearchResponse.SearchInfo) receivedData;

                searchData = info.getData();

                setSearchList();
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
     * 최근 검색어 3개 추가
     */
    private void setRecentKeyword(String keyword) {

        // Keeps at most three entries, oldest first: with [a, b, c], searching d gives [b, c, d],
        // and with fewer than three the keyword is appended. A keyword already present is added
        // again, not moved.
        int existCnt = recentKeywordList.size();

        if (recentKeywordList != null && existCnt > 0) {
            if (existCnt < 3) {
                recentKeywordList.add(keyword);
            } else {
                String temp = "";

                temp = recentKeywordList.get(1);
                recentKeywordList.set(0, temp);

                temp = recentKeywordList.get(2);
                recentKeywordList.set(1, temp);

                recentKeywordList.set(2, keyword);
            }
        } else {
            recentKeywordList.add(keyword);
        }

        // Saves the whole list, then redraws the recent rows from what was just stored.
        m_preference.setPrefRecentKeyword(recentKeywordList);
        showRecentKeyword();
    }

    private void showCharLimit() {
        // Shown by clickSearch when the keyword is shorter than two characters; POPUP_FAIL comes
        // back through onEventFromPopup.
        ButtonPopup buttonPopup = new ButtonPopup(context, this, POPUP_FAIL);
        buttonPopup.setPopupTitle(R.string.search_title);
        buttonPopup.setContentText(R.string.search_keyword_warning);
        buttonPopup.setButtonText(R.string.common_close);
        buttonPopup.setCancelable(false); // popup 외 클릭시 닫히지 않도록 처리
        buttonPopup.show();
    }

    @Override
    public void onEventFromPopup(int requestCode, int resultCode) {
        Logger.d(">> onEventFromPopup()");
    }
}
