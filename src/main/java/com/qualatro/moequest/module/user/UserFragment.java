/*
 * Shows the user's profile tab: avatar, nickname, membership label and rows that open other
 * screens. Once the view fields are bound, initViews sends every clickable view to the one
 * onClick, which branches on the view id. onResume redraws from shared preferences and the static
 * login state in RetrofitHelper each time the tab returns. Changes made elsewhere, such as an
 * avatar saved by UserInfoActivity, therefore appear here. An empty RetrofitHelper.userid means no
 * user is logged in.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MemberActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.qingxu.PermissionActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment extends RxBaseFragment implements View.OnClickListener {

    CircleImageView mHeaderImg;

    TextView mNameTv; //用户昵称

    RelativeLayout feedRl; //我的关注

    RelativeLayout collectRl; //我的收藏

    RelativeLayout aboutRl; //关于我们

    RelativeLayout agreementRl; //用户协议

    RelativeLayout contactRl; //联系我们

    RelativeLayout settingRl; //设置

    RelativeLayout relativezc; //隐私政策

    TextView mMemberTv;

    RelativeLayout relativeMember; //会员

    RelativeLayout relative_sm1; //权限说明

    RelativeLayout relative_sm2; //使用说明


    /**
     * Factory with no arguments, since the fragment takes no constructor state.
     */
    public static UserFragment newInstance() {

        return new UserFragment();
    }

    @Override
    public int getLayoutId() {

        // The ids in this layout must match those bound in UserFragment$$ViewBinder, or binding
        // throws.
        return R.layout.fragment_user;
    }

    @Override
    public void initViews() {

        // Registers this fragment as the one listener for every clickable view. mMemberTv gets no
        // listener of its own.
        mHeaderImg.setOnClickListener(this);
        mNameTv.setOnClickListener(this);
        feedRl.setOnClickListener(this);
        collectRl.setOnClickListener(this);
        aboutRl.setOnClickListener(this);
        agreementRl.setOnClickListener(this);
        contactRl.setOnClickListener(this);
        settingRl.setOnClickListener(this);
        relativezc.setOnClickListener(this);

        relativeMember.setOnClickListener(this);

        relative_sm1.setOnClickListener(this);
        relative_sm2.setOnClickListener(this);


    }

    @Override
    public void onResume() {

        super.onResume();
        // When logged in, shows the stored nickname and avatar. When logged out, shows a login
        // prompt and the default head icon.
        if (!RetrofitHelper.userid.equals("")) {
            mNameTv.setText((String) SPUtil.get(getActivity(), "sp_user_name", ""));
            String headImgPath = (String) SPUtil.get(getActivity(), "sp_head_image", "");
            if (!headImgPath.equals("")) {
                if (!headImgPath.contains("http://") && !headImgPath.contains("https://")) {
                    headImgPath = RetrofitHelper.getBaseUrl() + headImgPath;
                }
                Glide.with(getActivity())
                        .load(headImgPath)
                        .into(mHeaderImg);
            } else {
                // A logged-in user with no stored avatar path falls back to the default icon.
                mHeaderImg.setImageResource(R.mipmap.icon_no_head);
            }
        } else {
            mNameTv.setText("请登录");
            mHeaderImg.setImageResource(R.mipmap.icon_no_head);
        }


        // When AppSplashActivity.isshowad is 0, the membership label and row, avatar and name are
        // all hidden. Any other value makes the label, avatar and name visible.
        if (AppSplashActivity.isshowad == 0) {
            mMemberTv.setVisibility(View.GONE);
            relativeMember.setVisibility(View.GONE);
            mHeaderImg.setVisibility(View.GONE);
            mNameTv.setVisibility(View.GONE);
        } else {
            mMemberTv.setVisibility(View.VISIBLE);
            mHeaderImg.setVisibility(View.VISIBLE);
            mNameTv.setVisibility(View.VISIBLE);
        }


        // Reloads the stored membership type into the shared static RetrofitHelper.membertype. An
        // absent key yields "".
        RetrofitHelper.membertype = (String) SPUtil.get(getActivity(), "sp_member_type", "");

        // Maps codes to labels: "1" quarterly, "2" yearly, "3" permanent, "-1" expired. Anything
        // else, including "", shows the non-member label.
        if (RetrofitHelper.membertype.equals("1") ){
            mMemberTv.setText("季度会员");
        }else if (RetrofitHelper.membertype.equals("2")){
            mMemberTv.setText("年度会员");
        }else if (RetrofitHelper.membertype.equals("3")){
            mMemberTv.setText("永久会员");
        }else if (RetrofitHelper.membertype.equals("-1")){
            mMemberTv.setText("会员过期");
        }else{
            mMemberTv.setText("非会员用户") ;
        }
    }

    @Override
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.iv_head:

                // Tapping the avatar opens login only when logged out. For a logged-in user the
                // tap does nothing.
                if (RetrofitHelper.userid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.relative_feed: //我的关注

                // The follow list needs a login, so a logged-out user is sent to LoginActivity
                // instead.
                if (!RetrofitHelper.userid.equals("")) {
                    intent = new Intent(getActivity(), MyFeedActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);

                break;
            case R.id.relative_collect://我的收藏
                Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case R.id.relative_contact://联系我们
                // ContactActivity serves both the contact and about screens. The two are told
                // apart by the "type" extra, "contact" or "about".
                intent = new Intent(getActivity(), ContactActivity.class);
                intent.putExtra("type","contact");
                startActivity(intent);

                break;
            case R.id.relative_feedback://用户协议
                // The agreement and privacy pages open in WebActivity from fixed pages under the
                // API base URL. The title is passed as an extra.
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", RetrofitHelper.getBaseUrl() + "agreement.html");
                startActivity(intent);
                break;
            case R.id.relative_setting: //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.relative_message://关于我们
                intent = new Intent(getActivity(), ContactActivity.class);
                intent.putExtra("type","about");
                startActivity(intent);
                break;
            case R.id.relative_zc:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", RetrofitHelper.getBaseUrl() + "privacy.html");
                startActivity(intent);
                break;

            case R.id.relative_member:
                intent = new Intent(getActivity(), MemberActivity.class);
                startActivity(intent);
                break;

            case R.id.relative_sm1:
                startActivity(new Intent(getActivity(), PermissionActivity.class));
                break;
            case R.id.relative_sm2:
                // Opens a fixed article id in EssayDetailActivity with a fixed summary extra.
                intent = new Intent(getActivity(), EssayDetailActivity.class);
                intent.putExtra("id", "136651");
                intent.putExtra("summary", "使用说明");
                startActivity(intent);

                break;

            case R.id.tv_name:
                // Like the avatar, the name opens login only for a logged-out user.
                if (RetrofitHelper.userid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

        }
    }
}
