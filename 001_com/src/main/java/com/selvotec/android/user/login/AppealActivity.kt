/*
 * Lets a user write an appeal of up to 200 trimmed characters and submit it for the user id passed
 * in the launching intent. When the view is created, the screen wires the text counter and the
 * submit button, then calls "patientcustomer_index" and shows the returned welcome text in a
 * one-button dialog. Submitting posts the trimmed text to "patientcustomer_submitCreditCustomer"
 * and shows the returned tip in a dialog whose button returns to HomeActivity and finishes this
 * screen. The alreadyCommit flag blocks overlapping submits until a callback clears it.
 */
package com.selvotec.android.user.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.selvotec.android.R
import com.selvotec.android.a_patient.home.HomeActivity
import com.selvotec.android.base.frameworks.BaseActivity
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.http.ResponseEntity
import com.selvotec.android.ui.dialog.loading.LoadingDialog
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.widget.ClickUtils
import com.selvotec.biz.vip.utils.DialogUtils
import com.selvotec.libs.ext.setOnSingleClickListener
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import kotlinx.android.synthetic.main.activity_appeal.*

/**
 *  申诉
 */
class AppealActivity : BaseActivity() {

    // The button listener in showDialog reads this field when tapped, not when the dialog is
    // built.
    private var alertDialog: Dialog? = null
    // Filled from the "userId" extra in onViewCreated, so it stays null if the extra is absent,
    // and is sent with both requests.
    private var userId: String? = null

    companion object {
        /**
         * The id goes into the "userId" extra, which both onViewCreated and the history button
         * read.
         */
        fun startActivity(context: Activity, userId: String) {
            val intent = Intent(context, AppealActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }


    override fun onTitleBarCreated(titlebar: TitleBarLayout.TitleBar?) {
        titlebar?.setTitle("申诉")
        val item = titlebar?.newRightItem()
        item?.text = "历史申诉"
        item?.setOnClickListener {

            // isFastClick drops rapid repeated taps so the history screen opens once; it reads the
            // extra directly, not the userId field.
            if (!ClickUtils.isFastClick()) {
                AppealHistoryActivity.startActivity(this, intent.getStringExtra("userId"))
            }
        }
    }


    /*
    *   返回时跳转首页
    * */
    override fun onBackKeyPressed() {

        // HomeActivity is started before the default back handling runs, so back lands on the home
        // screen with the same extra the success dialog uses.
        val intent = Intent(this, HomeActivity::class.java)

        intent.putExtra("target_activity", 65537)

        startActivity(intent)
        super.onBackKeyPressed()
    }

    override fun onViewCreated(view: View?) {
        userId = intent.getStringExtra("userId")

        // Stays disabled until afterTextChanged sees at least one non-blank character.
        tv_commit.isEnabled = false

        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Counts the trimmed length, so "  ab " gives 2 and whitespace-only input keeps
                // submit disabled.
                val size = s.toString().trim { it <= ' ' }.length
                tv_words_length.text = "已输入" + size.toString() + "字/200字"

                tv_commit.isEnabled = size > 0

                // Pasting 250 characters sets the first 200 of the trimmed text; setText fires
                // this watcher again, which now sees 200 and stops, so the counter shows 200.
                if (size > 200) {
                    ToastUtil.longShow("最多输入200字")
                    et.setText(s.toString().trim().substring(0, 200))
                    // Moves the cursor to the end of the shortened text.
                    et.setSelection(et.text.toString().trim().length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        tv_commit.setOnSingleClickListener {
            commit()
        }

        // Runs after the listeners are attached, so the welcome dialog appears over a ready
        // screen.
        getData()
    }


    // isFinish is false for the welcome dialog, which only closes, and true for the success
    // dialog, which leaves the screen.
    fun showDialog(title: String?, buttonText: String?, isFinish: Boolean) {

        alertDialog = DialogUtils.get1BtnDialog(this, title, "", buttonText, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (alertDialog!!.isShowing) {
                    alertDialog?.dismiss()
                }
                if (isFinish) {
                    val intent = Intent(this@AppealActivity, HomeActivity::class.java)

                    intent.putExtra("target_activity", 65537)

                    startActivity(intent)
                    finish()
                }
            }
        })
        // Outside taps are ignored, so only the button closes the dialog and, on success, runs the
        // navigation.
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_appeal
    }

    override fun onReload() {
        getData()
    }

    fun getData() {
        // Status 2 is set before the request, 3 on success and 4 on failure.
        setStatus(2)
        val builder = RequestBuilder()
        builder.api("patientcustomer_index")
        builder.put("userId", userId)
        builder.request(object : RequestCallbackV3<AppealData>() {

            override fun getClazz(): Class<AppealData> {
                return AppealData::class.java
            }

            override fun onSuccess(request: APIRequest, entity: AppealData) {
                setStatus(3)

                // A null content passes null title and button text to the dialog.
                showDialog(entity.content?.indexWelcomeText, entity.content?.indexButtonText, false)
            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                setStatus(4)
                ToastUtil.longShow(message)
            }
        })
    }

    // Set before the submit request and cleared in both callbacks, so taps during a request are
    // ignored.
    private var alreadyCommit=false

    fun commit() {

        if (alreadyCommit) {
            return
        }

        alreadyCommit = true

        showLoadingDialog()
        val builder = RequestBuilder()
        builder.api("patientcustomer_submitCreditCustomer")
        builder.put("userId", userId)
        // Sends the same trimmed text whose length the counter shows.
        builder.put("creditContent", et.text.toString().trim())
        builder.request(object : RequestCallbackV3<AppealCommit>() {

            override fun getClazz(): Class<AppealCommit> {
                return AppealCommit::class.java
            }

            override fun onSuccess(request: APIRequest, entity: AppealCommit) {
                hideLoadingDialog()

                showDialog(entity.content?.successTip, entity.content?.successButtonTip, true)

                alreadyCommit = false

            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                hideLoadingDialog()
                ToastUtil.longShow(message)

                alreadyCommit = false
            }
        })
    }

    private var mLoadingDialog: LoadingDialog? = null

    // The loading dialog is built once with its message and reused on later submits.
    fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Creator.create(this)
            mLoadingDialog?.setMessage("加载中...")

        }
        mLoadingDialog?.show()
    }

    fun hideLoadingDialog() {

        // Skips dismissal when no submit has yet created the dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismiss()
        }
    }

    // 申诉页初始化数据
    data class AppealData(  var content: Content?) : ResponseEntity() {

        /**
         * Both texts are declared non-null, but the enclosing content may be null.
         */
        data class Content(  var indexWelcomeText: String,  var indexButtonText: String)
    }

    // 提交申诉结果
    data class AppealCommit(var content: Content?) : ResponseEntity() {

      /**
       * The id is parsed with the response but not read on this screen.
       */
      data class Content(var successTip: String,  var successButtonTip: String,  var id: String)
    }
}
