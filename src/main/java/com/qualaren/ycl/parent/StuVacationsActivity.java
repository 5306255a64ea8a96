/*
 * Shows StuVacationBean items as a paged, pull-to-refresh list and passes user actions to
 * StuVacationsPresenter, which calls back through setVacations, addVacations and revokeVacation.
 * initViews wires the adapter, title bar, scroll paging and refresh handler, and initData creates
 * the presenter, whose attach starts the first full load. An EventBus subscription reloads the
 * list on a StuVacationAskedEvent. onDestroy unregisters that subscription and detaches the
 * presenter.
 */
package com.qualaren.ycl.parent;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltalor.base.view.TextTitleView;
import com.teltalor.reventon.mvp.BaseMvpActivity;
import com.teltalor.reventon.ui.view.recycler.VLinearSpacingItemDecoration;
import com.teltalor.reventon.util.ResUtils;
import com.qualaren.ycl.floo.Floo;
import com.qualaren.ycl.parent.bean.StuVacationBean;
import com.qualaren.ycl.parent.event.StuVacationAskedEvent;
import com.qualaren.ycl.parent.views.StuVacationsAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/parent/stu/vacations")
public class StuVacationsActivity extends BaseMvpActivity implements StuVacationsContract.View {

    private StuVacationsAdapter mAdapter;

    /**
     * Created in initData. The listeners set up in initViews only use it when they fire, so it
     * must exist by the first click, scroll or refresh.
     */
    private StuVacationsPresenter mPresenter;

    private PtrClassicFrameLayout mPtrContent;
    private TextView mEmptyView;
    private TextTitleView mTitleView;

    @Override
    protected int getLayoutResource() {
        return R.layout.parent_activity_stu_vacations;
    }

    @Override
    protected void initViews(Bundle state) {
        mAdapter = new StuVacationsAdapter();
        // Opens the detail screen for the tapped row. The listener type needs a return value, and
        // null is returned.
        mAdapter.setOnItemClickListener(position -> {
            mPresenter.pushDetail(this, mAdapter.getItemAt(position));

            return null;
        });
        // Revoke taps go to the presenter first. The row only changes once the server reports
        // success and revokeVacation below is called.
        mAdapter.setRevokeListener(vacation -> {
            mPresenter.revokeVacation(vacation);
        });
        mTitleView = findViewById(R.id.view_title);
        mTitleView.getTxtLeft().setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_arrow_left_gray_54, 0, 0,
                0);
        mTitleView.getTxtLeft().setOnClickListener(v -> sendBackKeyEvent());

        mTitleView.getTxtTitle().setText(R.string.parent_stu_vacations_title);
        mTitleView.getTxtRight().setVisibility(View.VISIBLE);
        mTitleView.getTxtRight().setText(R.string.parent_stu_vacation_ask);
        mTitleView.getTxtRight().setTextColor(ResUtils.getColor(R.color.reventon_00aecb));
        mTitleView.getTxtRight().setOnClickListener(v -> Floo.toStuAskVacation(this));

        mPtrContent = findViewById(R.id.ptr_group);
        mEmptyView = findViewById(R.id.empty_holder);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new VLinearSpacingItemDecoration(ResUtils.getDimen(R.dimen.reventon_16dp)));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the last visible item is near the end of the list
                if ((long) ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager()))
                        .findLastVisibleItemPosition()
                        < Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() - 10) {
                    // Example: with 20 rows the threshold is 10. While the last visible position
                    // is 9 or less nothing happens, and at 10 or more the next page is asked for.
                    // This runs on every scroll event, so the presenter's in-flight and hasMore
                    // checks absorb the repeats.
                    return;
                }

                mPresenter.fetchVacations(true);
            }
        });

        // Pulling down reloads from the first page. refreshComplete in setVacations or
        // addVacations ends the indicator.
        mPtrContent.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.fetchVacations(false);
            }
        });

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle state) {
        mPresenter = new StuVacationsPresenter(this);
        mPresenter.attach();
    }

    @Override
    public void setVacations(List<? extends StuVacationBean> vacations) {
        // Stops the pull-to-refresh animation whether the load came from a pull or from attach.
        mPtrContent.refreshComplete();

        mAdapter.setData(vacations);
        mAdapter.notifyDataSetChanged();

        // The placeholder depends only on a full reload; addVacations never changes it.
        if (vacations.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void addVacations(List<? extends StuVacationBean> vacations) {
        // Also reached with an empty list from the presenter's error path, which only ends the
        // refresh indicator.
        mPtrContent.refreshComplete();

        mAdapter.addData(vacations);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void revokeVacation(StuVacationBean vacation) {
        // indexOf matches by id through StuVacationBean.equals, so a bean with no matching id in
        // the list is ignored.
        if (mAdapter.getData().indexOf(vacation) == -1) {
            return;
        }

        // Setting the state on the bean and redrawing makes StuVacationHolder show it as revoked,
        // with the revoke button hidden.
        vacation.state = "R";
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVacationAsked(StuVacationAskedEvent event) {
        // Re-attaching runs a full reload so the newly asked vacation appears. The presenter skips
        // it if a fetch is already running.
        mPresenter.attach();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initViews. detach then disposes any running fetch so no
        // result reaches a destroyed view.
        EventBus.getDefault().unregister(this);
        mPresenter.detach();
        super.onDestroy();
    }
}
