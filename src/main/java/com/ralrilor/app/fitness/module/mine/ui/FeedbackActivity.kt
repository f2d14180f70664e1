/*
 * Collects a feedback message, a contact type and value, and picked pictures, checks them, then
 * uploads them as one multipart request through commitFeedBack. Pictures come from the gallery
 * after the storage permission result and arrive in onActivityResult. They live in picList, which
 * the horizontal picture adapter shows. Click, item and text listeners are built with this
 * activity, and its public methods let code outside the class drive the form. commitFeedback reads
 * the views on the main thread, then copies pictures and builds the body on the IO dispatcher. On
 * success, CommitFeedBackAction opens the success page and finishes.
 */
package com.ralrilor.app.fitness.module.mine.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel
import app.analytics.EventLogger
import app.feedback.ui.AddPicItem
import app.feedback.ui.DialogDismissClickListener
import app.feedback.ui.FeedbackItemChildClickListener
import app.feedback.ui.FeedbackPicAdapter
import app.feedback.ui.FeedbackTextWatcher
import app.feedback.ui.SelectPicBean
import app.mine.evaluation.EvaluationViewModel2
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import unnamed.FeedbackClickListener
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.ralrilor.app.fitness.app.service.entity.FeedBackInfo
import com.ralrilor.app.fitness.app.service.entity.FeedbackDeviceInfo
import com.ralrilor.app.fitness.module.mine.vm.commitFeedBack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import sign.util.SignUtils
import java.io.File
import java.util.Locale

class FeedbackActivity : BaseActivity() {
    /**
     * The two request codes tie the permission answer and the gallery answer back to this screen.
     * maxContentLength fills the counter, which shows 0/200 at start.
     */
    companion object {
        const val permissionRequestCode = 100
        const val pickImageRequestCode = 200
        const val maxContentLength = 200
    }


    /**
     * Mixes SelectPicBean pictures, newest first, with at most one trailing AddPicItem tile.
     * commitFeedback sends only the SelectPicBean entries.
     */
    @JvmField
    val picList = mutableListOf<Any>()
    /**
     * Picked pictures are copied here before upload. File names reuse list indices, so each commit
     * overwrites the copies from the previous one.
     */
    private val feedbackDir = "${PathUtils.getInternalAppFilesPath()}/feedback"

    private val feedBackPicAdapter by lazy {
        FeedbackPicAdapter()
    }

    /**
     * Read through .value in commitFeedback. Its viewModelScope runs the upload coroutine and
     * cancels it when the view model is cleared.
     */
    private val feedBackViewModel = lazy {
        ViewModelProvider(this).get(EvaluationViewModel2::class.java)
    }

    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(this).get(UserInfoViewModel::class.java)
    }

    /**
     * Only the first grant result is checked. An empty result, as from a cancelled request, counts
     * as denied. A grant opens the gallery picker, whose answer returns to onActivityResult under
     * pickImageRequestCode.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickImageRequestCode)
            } else {
                ToastUtils.showShort(getString(R.string.read_file_denied))
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventLogger.firebaseAnalytics?.logEvent("page_feedback", null)

        findViewById<RecyclerView>(R.id.rv_pic).adapter = feedBackPicAdapter
        findViewById<RecyclerView>(R.id.rv_pic).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The add tile is placed before the adapter gets the list, so the strip starts with just
        // that tile.
        picList.add(AddPicItem())
        feedBackPicAdapter.setList(picList)
        feedBackPicAdapter.setOnItemClickListener(FeedbackItemChildClickListener(this@FeedbackActivity))
        findViewById<TextView>(R.id.tv_char_count).text = "0/${maxContentLength}"
        // the first argument selects the click action: 0 commit, 1 back, 2 contact type
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(
            FeedbackClickListener(
                0,
                this@FeedbackActivity
            )
        )
        // The hint is the prompt in grey followed by a red asterisk. For a prompt of length 10,
        // the grey span covers 0 to 10 and the red span covers 10 to 11, which is the asterisk.
        findViewById<EditText>(R.id.et_feedback_content).apply {
            val hint = getString(R.string.feedback_content_hint)
            val spannableString = SpannableString("$hint*")
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_C1C5D9)),
                0,
                hint.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                hint.length,
                hint.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            this.hint = spannableString
        }.addTextChangedListener(FeedbackTextWatcher(this@FeedbackActivity))
        findViewById<TextView>(R.id.tv_back).setOnClickListener(
            FeedbackClickListener(
                1,
                this@FeedbackActivity
            )
        )
        findViewById<TextView>(R.id.tv_contact_type).setOnClickListener(
            FeedbackClickListener(
                2,
                this@FeedbackActivity
            )
        )
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_feedback
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns here and leaves picList unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            pickImageRequestCode -> {
                data?.data?.let {
                    // New pictures go to index 0 so the add tile stays last.
                    picList.add(0, SelectPicBean(it))
                }
                // Starting from [add], the fourth picture makes the list [p4, p3, p2, p1, add],
                // which has size 5. The tile is then dropped, so at most four pictures can be
                // picked through it.
                if (picList.size >= 5) {
                    picList.removeAll { it is AddPicItem }
                }
                feedBackPicAdapter.setNewData(picList)
                feedBackPicAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Checks run in a fixed order: content, contact type chosen, contact filled, email format,
     * then phone format. The first failing check shows its toast and returns false.
     */
    fun validateForm(): Boolean {
        if (findViewById<EditText>(R.id.et_feedback_content).text.isEmpty()) {
            ToastUtils.showShort(R.string.feedback_content_hint)
            return false
        } else if (findViewById<TextView>(R.id.tv_contact_type).text.toString() == this@FeedbackActivity.getString(R.string.feedback_contact_select)) {
            ToastUtils.showShort(R.string.feedback_contact_select)
            return false
        } else if (findViewById<EditText>(R.id.et_contact).text.isEmpty()) {
            ToastUtils.showShort(R.string.none_contact)
            return false
        } else if (findViewById<TextView>(R.id.tv_contact_type).text.toString() == this@FeedbackActivity.getString(R.string.email) && !RegexUtils.isEmail(findViewById<EditText>(
                R.id.et_contact
            ).text)
        ) {
            ToastUtils.showShort(R.string.error_contact)
            return false
        } else if (findViewById<TextView>(R.id.tv_contact_type).text.toString() != this@FeedbackActivity.getString(R.string.email) && (!Regex("^\\+?[0-9][0-9]*$").matches(findViewById<EditText>(R.id.et_contact).text) || findViewById<EditText>(R.id.et_contact).text.length < 7 || findViewById<EditText>(
                R.id.et_contact
            ).text.length > 13)
        ) {
            ToastUtils.showShort(R.string.error_contact)
            return false
        }
        return true
    }

    /**
     * OK writes the email or phone label into tv_contact_type, which validateForm and
     * commitFeedback then compare against the email string. Any checked id other than rb_email,
     * including -1 when nothing is checked, becomes phone.
     */
    fun showContactDialog() {
        val dialog = AlertDialog.Builder(this@FeedbackActivity).create()
        val dialogView =
            LayoutInflater.from(this@FeedbackActivity).inflate(R.layout.dialog_contact, null)
        val ivClose: ImageView = dialogView.findViewById(R.id.iv_close)
        val rgGroup: RadioGroup = dialogView.findViewById(R.id.rg_contact)
        val tvOk: TextView = dialogView.findViewById(R.id.tv_ok)
        ivClose.setOnClickListener(DialogDismissClickListener(dialog))

        tvOk.setOnClickListener {
            val chooseButtonId = rgGroup.checkedRadioButtonId
            findViewById<TextView>(R.id.tv_contact_type).text =
                if (chooseButtonId == R.id.rb_email) {
                    this@FeedbackActivity.getString(R.string.email)
                } else {
                    this@FeedbackActivity.getString(R.string.phone)
                }
            dialog.dismiss()
        }
        dialog.setView(dialogView)
        dialog.show()
        // The window is styled after show(). Its width is the screen width minus 40dp, for example
        // 1080px minus 120px at 3x density, giving 960px.
        dialog.window?.setBackgroundDrawableResource(R.drawable.shape_white_24)
        dialog.window?.setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f), (WindowManager.LayoutParams.WRAP_CONTENT))
        dialog.window?.attributes?.gravity = Gravity.CENTER
        dialog.window?.attributes?.horizontalMargin = (SizeUtils.dp2px(20f)).toFloat()
    }

    /**
     * Accessors that give code outside the activity the picture adapter and any view by id.
     */
    fun getPicAdapter(): FeedbackPicAdapter = feedBackPicAdapter

    fun getView(id: Int): View? = findViewById(id)

    /**
     * Sends the checked form to /feedback/v2 as a multipart form: the FeedBackInfo fields, the
     * device info as JSON and each picked picture (copied into feedbackDir) as a "file" part. A
     * success opens FeedBackSucActivity; a failure leaves the form as it is.
     */
    fun commitFeedback() {
        // Every view is read here on the main thread, before the coroutine moves to IO.
        val info = FeedBackInfo().apply {
            clientKey = CoroutineUtils.clientId
            feedbackContent = findViewById<EditText>(R.id.et_feedback_content).text.toString()
            clientLocale = Locale.getDefault().toString()
            // A missing user id is sent as an empty string, and that empty string also becomes
            // part of the signed text.
            uid = UserConfig.getUserInfo().userID ?: ""
            // The contact type is taken from the dialog's label text, not stored separately, so
            // the label strings decide what is sent.
            contactType = if (findViewById<TextView>(R.id.tv_contact_type).text.toString() == getString(R.string.email)) "email" else "phone"
            contact = findViewById<EditText>(R.id.et_contact).text.toString()
            versionName = AppUtils.getAppVersionName()
            versionCode = AppUtils.getAppVersionCode().toString()
            // The signature covers uid followed by the content, so both must match the parts sent.
            // A null from SignUtils becomes an empty string.
            sign = SignUtils.sign(clientKey, CoroutineUtils.clientSecret, uid + feedbackContent) ?: ""
            deviceInfo = FeedbackDeviceInfo(
                DeviceUtils.isDeviceRooted(),
                DeviceUtils.getSDKVersionName() ?: "",
                DeviceUtils.getSDKVersionCode().toString(),
                DeviceUtils.getManufacturer() ?: "",
                DeviceUtils.getModel() ?: "",
                DeviceUtils.getABIs().joinToString(","),
                DeviceUtils.isEmulator()
            )
        }
        // Keeps only the picked pictures' Uris and drops the add tile.
        val pictures = picList.filterIsInstance<SelectPicBean>().map { it.img }
        feedBackViewModel.value.viewModelScope.launch {
            try {
                // Copying the pictures reads storage, so it runs off the main thread.
                val body = withContext(Dispatchers.IO) {
                    // info.file is filled on the IO thread before the body is built, because
                    // buildFeedbackBody reads it.
                    info.file = copyPictures(pictures)
                    buildFeedbackBody(info)
                }
                // Runs after withContext returns, back on the scope's dispatcher.
                // CommitFeedBackAction is passed as the success callback, with EmptyAction as the
                // third argument.
                commitFeedBack(body, CommitFeedBackAction(this@FeedbackActivity), EmptyAction)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // No answer (network down, host unreachable): the form stays for another try.
                ToastUtils.showShort(R.string.feedback_error)
            }
        }
    }

    /**
     * A Uri the resolver cannot open gives a null stream and is skipped, but names keep the
     * original index. So if the second picture is skipped, feedback_0.jpg and feedback_2.jpg
     * remain.
     */
    private fun copyPictures(pictures: List<Uri>): Array<File> {
        val dir = File(feedbackDir)
        dir.mkdirs()
        return pictures.mapIndexedNotNull { index, uri ->
            contentResolver.openInputStream(uri)?.use { input ->
                File(dir, "feedback_$index.jpg").also { file -> file.outputStream().use { input.copyTo(it) } }
            }
        }.toTypedArray()
    }

    private fun buildFeedbackBody(info: FeedBackInfo): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("clientKey", info.clientKey)
            .addFormDataPart("feedbackType", info.feedbackType)
            .addFormDataPart("feedbackContent", info.feedbackContent)
            .addFormDataPart("clientLocale", info.clientLocale)
            .addFormDataPart("uid", info.uid)
            .addFormDataPart("contactType", info.contactType)
            .addFormDataPart("contact", info.contact)
            .addFormDataPart("sign", info.sign)
            .addFormDataPart("versionName", info.versionName)
            .addFormDataPart("versionCode", info.versionCode)
            .addFormDataPart("deviceInfo", GsonUtils.toJson(info.deviceInfo))
        info.file.forEach {
            builder.addFormDataPart("file", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
        }
        return builder.build()
    }

    /**
     * Do-nothing callback passed as commitFeedBack's third argument.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Holds the activity and, when invoked, opens FeedBackSucActivity and then finishes this
     * screen, so Back does not return to the sent form.
     */
    class CommitFeedBackAction(private val activity: FeedbackActivity) : () -> Unit {
        override fun invoke() {
            activity.run {
                startActivity(Intent(this, FeedBackSucActivity::class.java))
                finish()
            }
        }
    }
}
