/*
 * Runs one face-verification page: it sets up the camera preview and the native face service,
 * reacts to progress messages posted to uiControlHandler, and runs a countdown for each scan
 * attempt with a capped retry dialog. When capture completes, it packs images, videos and metadata
 * into verifyContent and submits a ValidateRequest built from them. State is shared through the
 * SessionState, FaceVerifyManager, ResultCache and FaceImageHolder singletons, which the capture
 * pipeline and upload code also read. The expected order is onCreate, then onViewAttach (which
 * calls initToyger and so retryFaceScan), then detection messages until 902 starts the upload.
 * Errors reported through sendErrorCode become message 903, which ends by finishing the activity.
 */
package face.ui;

import app.lang.CountDownTimer;
import app.lang.FaceModelLoader;
import app.lang.JsonUtils;
import app.lang.LanguageManager;
import app.lang.VideoEncoder;
import app.session.FaceImageHolder;
import app.session.FaceVerifyManager;
import app.session.ResultCache;
import app.session.SessionState;
import app.session.VerifyTaskRunner;
import app.session.WorkState;
import app.util3.CommonUtils;
import app.verify.PriorityComparator;
import app.verify.UploadContent;
import app.verify.VerifyTask;

import camera.CameraInterface;

import com.dtf.face.verify.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTUICallBack;
import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.Upload;
import com.dtf.face.log.MemoryService;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.FaceInfo;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.utils.ClientConfigUtil;
import com.dtf.face.verify.DTFaceFacade;
import com.dtf.face.verify.IFlowCheck;
import com.dtf.toyger.base.ToygerBiometricInfo;
import com.dtf.toyger.base.algorithm.TGFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceService;

import content.ContentUploadCallback;

import executor.TaskExecutor;

import faceverify.AudioPlayer;
import faceverify.AudioTask;
import faceverify.ChameleonContext;
import faceverify.EvidenceItem;
import faceverify.FaceResult;
import faceverify.FaceUtils;
import faceverify.FaceVerifyData;
import faceverify.VerifyCallback;

import recorder.FrameRecorder;

import request.ValidateRequest;

import app.device.EventTracker;

import upload.UploadManager;

import callback.ValidateCallback;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives page lifecycle calls from the hosting activity and keeps view references, counters and
 * timing maps for the current attempt. Tips, timers, dialogs and preview events are handed to the
 * IDTFragment in mBizFragment.
 */
public class FaceVerifyPresenter implements PageLifecycle
{
  /**
   * Prompt code that getPromptTitle maps to the do-photinus top text; it lies above the 1 to 30
   * range used by the other prompt codes handled there.
   */
  public static final int  TG_TIPS_DO_PHOTIUS               = 100;
  // 认证状态标识
  public static final int  STATUS_INIT                      = 0;
  /**
   * Set by onPause after it stops the camera for an interruption; cleanAndRetryFaceScan restarts
   * the preview when it sees this value.
   */
  public static final int  STATUS_PAUSE                     = 1;
  /**
   * Set by onStop. While it holds, initToyger returns at once, onResume reports Z1008, onPause
   * does nothing and startPreview shows the full-size last frame over the preview.
   */
  public static final int  STATUS_STOP                      = 2;
  /**
   * Separates an error code from its description in the payload of message 903. onErrorCode splits
   * on it with limit -1, so "Z1005~_~timeout" yields code Z1005 and description "timeout", and
   * "Z1005~_~" still yields an empty second part instead of a missing one.
   */
  public static final String CODE_SPLIT_SIGN                 = "~_~";
  // 计时持续类
  public CountDownTimer    mCountDown;
  // 界面
  public FrameLayout       mCameraContainer;
  public ImageView         mAvatarView;
  public CameraSurfaceView mCameraSurfaceView;
  public FrameLayout       mPhotinusContianer;
  public View              mPhotinusView;
  /**
   * Created fresh in onCreate. It collects upload items by slot index (0 main image, 1 colour
   * info, 2 or 8 colour video, 5 verify video, plus numbers drawn from UploadManager.nextIndex)
   * and name-to-slot entries that generateVerifyContent turns into photoPaths.
   */
  public UploadContent         verifyContent;
  // 认证的 activity
  public Activity mActivity;
  /**
   * Reset by initToyger and used for the scan cost logged in onFaceComplete; activityStartTime is
   * not reset and measures the "total" cost and the time logged in onDestroy.
   */
  public long     faceScanStartTime = System.currentTimeMillis();
  public long     activityStartTime = System.currentTimeMillis();
  /**
   * Holds one of the STATUS_ constants; onPause, onStop and cleanAndRetryFaceScan change it, and
   * the countdown dialog picks its title from it.
   */
  public int  pageStatus          = STATUS_INIT;
  /**
   * Number of user-confirmed retries in this attempt; cleanAndRetryFaceScan increments it and
   * checkRetryCount compares it with the configured limit.
   */
  public int  faceScanRetryCnt    = 0;
  /**
   * Action last forwarded to the native service through message 914; -1 means none yet.
   */
  public int  currentShowAction   = -1;
  /**
   * Action reported by the latest 904 message; -1 means none, and it is reset to -1 on each retry.
   */
  public int  currentDetectAction = -1;
  /**
   * Set by getActionTitle once any of actions 1, 2, 3, 6, 7 or 8 is seen; it changes the title for
   * action 0 and whether generateFaceDetectInfos records action 0.
   */
  public boolean  hasLivenessAction  = false;
  public String   audioFileName;
  /**
   * Receives "faceArea" from onFaceRegionChange; its whole content is then merged into the
   * session's toygerConfig.
   */
  public Map<String, Object> algoParams          = new HashMap<String, Object>();
  /**
   * Toggled by the fragment's audio switch; it gates soundPlay in showFaceTips and the audio stop
   * in showMessageBox.
   */
  public boolean        isAudioOpen         = false;                                 // 是否播放语音
  // 关闭动作
  public IDTFragment.ICloseCallBack   closeCallBack;
  /**
   * Prompt code of the last clip queued by soundPlay, so a repeated prompt does not restart the
   * same clip.
   */
  public int      currentAudio = -1;
  /**
   * Posted by soundPlay to play the clip named by audioFileName. When the clip has no sound id
   * yet, it starts a load and returns without playing: from bundled assets when that asset folder
   * lists any file, else from the cache directory when the mp3 exists and is marked cached, else
   * by queuing an AudioTask with the configured text for that clip name. A clip whose id is known
   * but not yet in loadedIds is skipped.
   */
  public final Runnable audioRunnable = new Runnable()
                                 {
                                   @Override
                                   public void run()
                                   {
                                     AudioPlayer.currentName = audioFileName;
                                     if (AudioPlayer.player == null)
                                     {
                                       AudioPlayer.init();
                                     }
                                     if (!AudioPlayer.soundIds.containsKey(audioFileName))
                                     {
                                       try
                                       {
                                         Context ctx = FaceVerifyManager.getInstance().getContext();
                                         AssetManager am = ctx.getAssets();
                                         String[] asset_files_list = am.list("dtf/audio/");
                                         // Any file in the asset folder sends loading there;
                                         // whether this clip's own file is present is not checked
                                         // first.
                                         if (asset_files_list != null && asset_files_list.length > 0)
                                         {
                                           AudioPlayer.load("dtf/audio/", audioFileName, false);
                                           return;
                                         }
                                         // Cached clips live under the app cache directory, for
                                         // example <cache>/dtf/face-audio/dtf_blink.mp3 for the
                                         // clip dtf_blink.
                                         File filesDir = new File(ctx.getCacheDir(), "dtf/face-audio/");
                                         String filePath = filesDir.getAbsolutePath() + File.separator + audioFileName + ".mp3";
                                         if (new File(filePath).exists() && AudioPlayer.isCached(audioFileName))
                                         {
                                           AudioPlayer.load(filesDir.getAbsolutePath(), audioFileName, true);
                                           return;
                                         }
                                         // Starts as an empty map, so with no client config or no
                                         // suitable map the size check below skips the task.
                                         Map tempAudioTaskMap = new HashMap();
                                         AndroidClientConfig client = FaceVerifyManager.getInstance().getAndroidClientConfig();
                                         if (client != null && client.suitable != null)
                                         {
                                           tempAudioTaskMap = client.suitable;
                                         }
                                         String text = (String)tempAudioTaskMap.get(audioFileName);
                                         if ((tempAudioTaskMap.size() > 0) && (!TextUtils.isEmpty(text)))
                                         {
                                           AudioTask task = new AudioTask(audioFileName, text);
                                           TaskExecutor.execute(task);
                                         }
                                       }
                                       catch (Throwable t)
                                       {
                                         RecordService.getInstance().recordException(t);
                                       }
                                       return;
                                     }
                                     // Play only once the id for this name has finished loading;
                                     // otherwise nothing sounds for this prompt.
                                     if (AudioPlayer.loadedIds.contains(AudioPlayer.soundIds.get(audioFileName)))
                                     {
                                       AudioPlayer.play(AudioPlayer.soundIds.get(audioFileName));
                                       return;
                                     }
                                   }
                                 };
  /**
   * Start of the action now being timed; addFaceDetectInfos reads it and then moves it to the
   * current time.
   */
  public long             actionStartTime = 0L;
  /**
   * Maps action name to elapsed milliseconds; the "total" key marks that generateFaceDetectInfos
   * has already run for this attempt. It is cleared on every retry.
   */
  public final Map<String, Long> faceDetectCostInfos = new HashMap<String, Long>();
  /**
   * Built without a Looper argument, so it binds to the looper of the thread creating the
   * presenter. initToyger stores it in SessionState.uiHandler so the capture pipeline can post the
   * message codes handled below.
   */
  public final Handler uiControlHandler = new Handler(new Handler.Callback()
  {
    public boolean handleMessage(Message msg)
    {
      switch (msg.what)
      {
      // arg1 and arg2 are ints widened to the double ratio and height parameters.
      case 901: 
        FaceVerifyPresenter.this.onCameraSizeChanged(msg.arg1, msg.arg2);
        break;
      case 902: 
        FaceVerifyPresenter.this.onFaceComplete();
        break;
      case 903: 
        FaceVerifyPresenter.this.onErrorCode((String)msg.obj);
        break;
      // arg1 is the prompt code, arg2 the detected action code and the bundle carries extra data
      // for the fragment.
      case 904: 
        FaceVerifyPresenter.this.showFaceTips(msg.arg1, msg.arg2, msg.peekData());
        break;
      case 910: 
        FaceVerifyPresenter.this.retryFaceScan();
        break;
      case 911: 
        FaceVerifyPresenter.this.startPhotinus();
        break;
      case 912: 
        FaceVerifyPresenter.this.onChangePhotinusColor(msg.arg1);
        break;
      // Ends scanning on the UI: records the success costs once, drops pending countdown ticks,
      // covers the preview with the blurred avatar and tells the fragment that verification
      // begins, first ending the photinus phase when colour video is on.
      case 913: 
        FaceVerifyPresenter.this.generateFaceDetectInfos(true);
        if (FaceVerifyPresenter.this.mCountDown != null)
        {
          CountDownTimer timer = FaceVerifyPresenter.this.mCountDown;
          timer.handler.removeMessages(0);
          timer.handler.removeCallbacks(null);
        }
        FaceVerifyPresenter.this.showAvatar(true, true);
        if (SessionState.INSTANCE.photinusVideo) {
          FaceVerifyPresenter.this.mBizFragment.onPhotinusEnd();
        }
        FaceVerifyPresenter.this.mBizFragment.onVerifyBegin();
        break;
      // Sent with a delay by updateUiShowAction; it passes the shown action to the native service
      // and records it as currentShowAction.
      case 914: 
        int actionCode = msg.arg1;
        ToygerFaceService service = SessionState.INSTANCE.faceService;
        if (service != null) {
          try
          {
            service.updateNativeState(106, String.valueOf(actionCode));
          }
          catch (Exception ignored) {}
        }
        FaceVerifyPresenter.this.currentShowAction = msg.arg1;
        break;
      // Clearing the photinus view makes it transparent after an interruption.
      case 917: 
        FaceVerifyPresenter.this.mBizFragment.onPhotinusInterrupt();
        if (FaceVerifyPresenter.this.mPhotinusView != null) {
          FaceVerifyPresenter.this.mPhotinusView.setBackgroundColor(Color.TRANSPARENT);
        }
        break;
      // Reports preview start with 1, where startPreview reports 0.
      case 923: 
        if (FaceVerifyPresenter.this.mBizFragment != null) {
          FaceVerifyPresenter.this.mBizFragment.onCameraPreviewBegin(1);
        }
        break;
      }
      // Every code, known or not, counts as handled.
      return true;
    }
  });
  /**
   * Work state saved when a dialog pauses the scan and restored when the dialog is closed; null
   * until the first pause.
   */
  public WorkState prevWorkState      = null;
  /**
   * Set in onCreate and onViewAttach; most methods here call it without a null check.
   */
  public IDTFragment        mBizFragment;
  
  /**
   * Returns true while another retry is allowed. A completed capture returns false with no dialog.
   * The limit defaults to 4 and is replaced by coll.retry whenever the config has a Coll, even
   * when that value is 0. Example: with limit 4 and faceScanRetryCnt 4, it frees captured frames,
   * shows the Z1006 dialog whose OK sends Z1006, and returns false.
   */
  public boolean checkRetryCount()
  {
    SessionState session = SessionState.INSTANCE;
    
    WorkState state = session.workState;
    if (WorkState.FACE_COMPLETED == state) {
      return false;
    }
    AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
    int number = 4;
    if ((clientConfig != null) && (clientConfig.getColl() != null)) {
      number = clientConfig.getColl().retry;
    }
    if (this.faceScanRetryCnt >= number)
    {
      // No retry will follow, so the captured frames are freed before the dialog opens.
      SessionState.recycleFrames(session.captureFrames);
      MemoryService.getInstance().trigger("Z1006");
      showMessageBox(
          LanguageManager.getFaceString(R.string.dtf_message_box_title_retry_face_scan_time_out, "dialogTooManyRetriesTitle",
              this.mActivity),
          LanguageManager.getFaceString(R.string.dtf_message_box_message_retry_face_scan_time_out, "dialogTooManyRetriesMsg",
              this.mActivity),
          LanguageManager.getFaceString(R.string.dtf_message_box_message_btn_retry_ok_time_out, "dialogTooManyRetriesConfirm",
              this.mActivity),
          null, "Z1006", new IDTUICallBack.MessageBoxCallBack()
          {
            public void onCancel() {}
            
            public void onOK()
            {
              RecordService.getInstance().recordEvent(2, "faceScan", "status", "time out, not success");
              FaceVerifyPresenter.this.sendErrorCode("Z1006");
            }
          });
      return false;
    }
    return true;
  }
  
  /**
   * Runs from the OK button of the timeout dialog. It bumps the retry count, clears the held face
   * frame, reports the new count to the session and native service, tells the fragment, and posts
   * 910 so retryFaceScan starts a fresh countdown. The detected action and the cost map are reset
   * so the next attempt is timed from scratch.
   */
  private void cleanAndRetryFaceScan()
  {
    // onPause stopped the camera of a paused page, so the preview has to be restarted before
    // scanning again.
    if (this.pageStatus == STATUS_PAUSE)
    {
      if (this.mCameraSurfaceView != null)
      {
        CameraInterface camera = this.mCameraSurfaceView.getCameraInterface();
        if ((camera != null) && (camera.getCamera() != null)) {
          try
          {
            camera.getCamera().startPreview();
          }
          catch (Throwable t)
          {
            RecordService.getInstance().recordEvent(4, "cameraException",
              new String[] { "errMsg", RecordService.getStackTraceString(t) });
          }
        }
      }
    }
    // Back to STATUS_INIT so a later timeout dialog uses the timeout title rather than the
    // interrupt title.
    this.pageStatus = STATUS_INIT;
    SgomInfoManager.updateToken();
    RecordService.getInstance().recordEvent(2, "faceScan", new String[] { "status", "time out, user retry:"
      + this.faceScanRetryCnt });
    // Incremented after logging, so the log shows the count from before this retry; for example,
    // the first retry logs 0 and then sends 1 to the native service.
    this.faceScanRetryCnt += 1;
    FaceImageHolder.INSTANCE.clear();
    SessionState session = SessionState.INSTANCE;
    int retryCount = this.faceScanRetryCnt;
    ToygerFaceService service = session.faceService;
    if (service != null) {
      try
      {
        // The session copy is written only when a face service exists.
        session.retryCount = retryCount;
        service.updateNativeState(107, String.valueOf(retryCount));
      }
      catch (Exception ignored) {}
    }
    this.mBizFragment.onRetry(this.faceScanRetryCnt);
    // Posted instead of calling retryFaceScan directly, so the new countdown starts after the
    // dialog callback returns.
    this.uiControlHandler.sendEmptyMessage(910);
    this.currentDetectAction = -1;
    this.faceDetectCostInfos.clear();
  }
  
  /**
   * Runs on a background thread from onFaceComplete; a true result means verifyContent has been
   * filled and onFaceVerify may go on.
   */
  private boolean generateUploadContent(final OSSConfig ossConfig)
  {
    byte[] bitmapMetaData = null;
    FaceVerifyData data = SessionState.INSTANCE.faceData;
    
    // When encryptionEnabled is set, the secondary image is uploaded instead of the main one. A missing
    // image exits with Z6004, and a missing OSS config with Z1025; either returns false, so no
    // verification is submitted.
    bitmapMetaData = FaceVerifyManager.getInstance().encryptionEnabled ? data.secondaryFaceImageData : data.faceImageData;
    if (bitmapMetaData == null)
    {
      sendErrorCode("Z6004");
      return false;
    }
    if (ossConfig == null)
    {
      RecordService.getInstance().recordEvent(4, "uploadFaceImage", new String[] { "status", "false", "errMsg", "ossConfig is invalid" });
      sendErrorCode("Z1025");
      return false;
    }
    generateOSSContent(bitmapMetaData, ossConfig);
    return true;
  }
  
  /**
   * Handles message 903 on the handler's thread. An empty code becomes Z1000. Costs are recorded
   * as a failure, which has no effect when they were already recorded, and the fragment is told
   * verification ended. On the dialog path, codes known to showErrorMsgBox finish from the
   * dialog's OK button, and other codes finish at once. Example: "Z1025~_~net" with dialogs on
   * shows the network dialog and later finishes with code Z1025 and an empty description.
   */
  private void onErrorCode(String code)
  {
    String desc = "";
    if (code.contains("~_~"))
    {
      // Limit -1 keeps a trailing empty part, so index 1 exists even for "Z1025~_~".
      String[] codeDescs = code.split("~_~", -1);
      
      code = codeDescs[0];
      desc = codeDescs[1];
    }
    // Also covers a payload that began with the separator, such as "~_~desc".
    if (TextUtils.isEmpty(code)) {
      code = "Z1000";
    }
    // Must run before onVerifyEnd and the finish, so the verifyCost data reaches ResultCache
    // first.
    generateFaceDetectInfos(false);
    
    this.mBizFragment.onVerifyEnd();
    
    // Code 3003, or any code while useMsgBox is false, skips the dialog and keeps the
    // description. The dialog path always passes an empty description.
    final boolean isSdkCodeOutter = code.equals("3003");
    if ((FaceVerifyManager.getInstance().useMsgBox) && (!isSdkCodeOutter))
    {
      final String finalCode = code;
      if (!showErrorMsgBox(code, new IDTUICallBack.MessageBoxCallBack()
      {
        public void onCancel() {}
        
        public void onOK()
        {
          FaceVerifyPresenter.this.sendResponseAndFinish(finalCode, "");
        }
      }))
        sendResponseAndFinish(code, "");
    }
    else
    {
      sendResponseAndFinish(code, desc);
    }
  }
  
  /**
   * Runs on message 902. It logs the scan time, stops the preview and the countdown, removes the
   * camera view on a later handler turn, and builds upload content on a background thread.
   * onFaceVerify runs only when generateUploadContent succeeded; otherwise an error code has
   * already been sent.
   */
  private void onFaceComplete()
  {
    RecordService.getInstance().recordEvent(2, "faceScan", new String[] { "status", "face completed", "scanCost",
      String.valueOf(System.currentTimeMillis()
        - this.faceScanStartTime) });
    stopPreview();
    if (this.mCountDown != null) {
      this.mCountDown.stop();
    }
    RecordService.getInstance().recordEvent(2, "uploadFaceImage", "status", "start upload face image");
    
    // Posted so the view is removed after the current message is fully handled.
    this.uiControlHandler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          FaceVerifyPresenter.this.mCameraContainer.removeView(FaceVerifyPresenter.this.mCameraSurfaceView);
        }
        catch (Throwable t)
        {
          RecordService.getInstance().recordException(t);
        }
      }
    });
    // Reading image bytes and files for upload happens off the handler's thread.
    TaskExecutor.executeBackground(new Runnable()
    {
      public void run()
      {
        OSSConfig mOssStsConfig = FaceVerifyManager.getInstance().getOssConfig();
        if (FaceVerifyPresenter.this.generateUploadContent(mOssStsConfig)) {
          FaceVerifyPresenter.this.onFaceVerify();
        }
      }
    });
  }
  
  /**
   * true is passed when a dialog opens: the countdown's pending ticks are removed and, unless
   * already paused, workState moves to PAUSE with the previous state kept. false is passed when
   * the dialog closes: the countdown is resumed and the kept state restored.
   */
  private void pauseFaceScanProcess(boolean isPause)
  {
    WorkState workState = WorkState.PAUSE;
    // When already paused, only the timer is halted, so a second dialog cannot overwrite
    // prevWorkState with PAUSE.
    if ((isPause) && (SessionState.INSTANCE.workState == workState)) {
      if (this.mCountDown != null)
      {
        CountDownTimer timer = this.mCountDown;
        timer.handler.removeMessages(0);
        timer.handler.removeCallbacks(null);
      }
    } else if (isPause) {
      // First pause: the timer is halted and the state before the dialog is remembered for the
      // resume branch.
      if (this.mCountDown != null)
      {
        CountDownTimer timer = this.mCountDown;
        timer.handler.removeMessages(0);
        timer.handler.removeCallbacks(null);
      }
      SessionState session = SessionState.INSTANCE;
      WorkState nowState = session.workState;
      session.workState = workState;
      this.prevWorkState = nowState;
    }
    else
    {
      if (this.mCountDown != null) {
        // Delivers one message straight to the timer's handleMessage, the counterpart of removing
        // its queued messages above.
        this.mCountDown.handleMessage(this.mCountDown.handler.obtainMessage());
      }
      SessionState session = SessionState.INSTANCE;
      WorkState nowState = this.prevWorkState;
      // Restores whatever prevWorkState holds, which is null if no pause happened before.
      session.workState = nowState;
    }
  }
  
  /**
   * Last step of every error exit. It makes sure ResultCache has an encoded face image, building
   * one from the held frame when generateVerifyContent has not already set it, then drops the
   * frame data and recycles the cached bitmap before reporting the code and finishing the
   * activity.
   */
  private void sendResponseAndFinish(String code, String desc)
  {
    if (ResultCache.getInstance().faceImageEncoded == null)
    {
      ResultCache resultCache = ResultCache.getInstance();
      
      FaceImageHolder fih = FaceImageHolder.INSTANCE;
      Bitmap faceImageBitmap = fih.toBitmap(fih.frameWidth, fih.frameHeight, fih.frameRotation, fih.frameData);
      
      resultCache.faceImageEncoded = (faceImageBitmap != null ? JsonUtils.encodeBitmap(faceImageBitmap) : null);
    }
    // Cleared only after the encoding above, because toBitmap reads frameData.
    FaceImageHolder fih = FaceImageHolder.INSTANCE;
    fih.frameData = null;
    try
    {
      if ((fih.cachedBitmap != null) && (!fih.cachedBitmap.isRecycled())) {
        fih.cachedBitmap.recycle();
      }
      fih.cachedBitmap = null;
    }
    catch (Throwable ignored) {}
    RecordService.getInstance().recordEvent(2, "ToygerActivityClose", "errCode", code);
    SessionState.onVerifyExit(code, desc);
    this.mActivity.finish();
  }
  
  /**
   * With clearFaceImage, the view shows a blurred copy at one sixth scale. Without it, it shows a
   * full-size copy. A view that is already visible is left as is.
   */
  private void showAvatar(boolean show, boolean clearFaceImage)
  {
    // Nothing to do before initCameraView has created the view.
    if (this.mAvatarView == null) {
      return;
    }
    if (!show)
    {
      this.mAvatarView.setVisibility(View.GONE);
    }
    else
    {
      if (this.mAvatarView.getVisibility() == View.VISIBLE) {
        return;
      }
      this.mAvatarView.setVisibility(View.VISIBLE);
      FaceImageHolder fih = FaceImageHolder.INSTANCE;
      Bitmap avatar = fih.toBitmap(fih.frameWidth, fih.frameHeight, fih.frameRotation, fih.frameData);
      if (clearFaceImage)
      {
        Bitmap innerBitmap = null;
        if (avatar != null) {
          try
          {
            // Example: a 720x1280 frame gives a 120x213 target, and the 1/6 canvas scale draws the
            // whole frame into it.
            int w = (int)(avatar.getWidth() / 6.0F);
            int h = (int)(avatar.getHeight() / 6.0F);
            // ARGB_4444 uses 2 bytes per pixel instead of 4, halving the memory of the small copy.
            innerBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            Canvas can = new Canvas(innerBitmap);
            can.scale(0.16666667F, 0.16666667F);
            Paint paint = new Paint();
            // Bitmap filtering smooths the downscale.
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            can.drawBitmap(avatar, 0.0F, 0.0F, paint);
            
            // The blur runs on the already shrunk copy, so it works on a thirty-sixth of the
            // pixels.
            innerBitmap = FaceUtils.blur(innerBitmap, 1, true);
          }
          catch (OutOfMemoryError error) {}
        }
        if (innerBitmap != null) {
          this.mAvatarView.setImageBitmap(innerBitmap);
        }
      }
      else if (avatar != null)
      {
        this.mAvatarView.setImageBitmap(Bitmap.createBitmap(avatar));
      }
    }
  }
  
  /**
   * Maps a prompt code to the action shown: 11 to 1, 14 to 2, 15 to 3, 17 to 5, 18 to 6, and 25 to
   * 29 to 7 unless the detected action is 8. Codes 0 and 12 keep the current shown action, 30
   * keeps the detected action passed in, and any other code gives 0. Example: code 27 with
   * detected action 8 gives 8, and with action 3 gives 7.
   */
  private void updateUiShowAction(int tgActionCode, int nextAction)
  {
    switch (tgActionCode)
    {
    case 0: 
      nextAction = this.currentShowAction;
      break;
    case 30: 
      break;
    case 15: 
      nextAction = 3;
      break;
    case 14: 
      nextAction = 2;
      break;
    case 11: 
      nextAction = 1;
      break;
    case 17: 
      nextAction = 5;
      break;
    case 25: 
    case 26: 
    case 27: 
    case 28: 
    case 29: 
      // Equipment liveness (8) is kept through the near-far prompt codes; any other action becomes
      // 7.
      nextAction = nextAction == 8 ? 8 : 7;
      break;
    case 18: 
      nextAction = 6;
      break;
    case 12: 
      nextAction = this.currentShowAction;
      break;
    default: 
      nextAction = 0;
    }
    // An unchanged action sends nothing, so repeated frames with the same prompt do not flood the
    // native service.
    if (this.currentShowAction == nextAction) {
      return;
    }
    this.currentShowAction = nextAction;
    // A pending 914 is dropped first, so quick changes within 100 ms collapse to the last one.
    this.uiControlHandler.removeMessages(914);
    Message msg = Message.obtain(this.uiControlHandler);
    msg.what = 914;
    msg.arg1 = this.currentShowAction;
    // Action 0 is sent at once; other actions wait 100 ms.
    this.uiControlHandler.sendMessageDelayed(msg, msg.arg1 == 0 ? 0L : 100L);
  }
  
  /**
   * Closes the timing of currentDetectAction: the milliseconds since actionStartTime are logged
   * and stored under the action's name, and the clock restarts. showFaceTips calls it with true
   * when the action changes; the countdown timeout calls it with false. A name of "null" means the
   * action has no mapped name; it is logged as an error unless the action is -1, meaning no action
   * yet.
   */
  public void addFaceDetectInfos(boolean success)
  {
    String actionName = FaceUtils.getActionName(this.currentDetectAction);
    if ("null".equals(actionName))
    {
      if (-1 != this.currentDetectAction) {
        RecordService.getInstance().recordEvent(3, "costActionCodeErr", "currentActionCode",
          String.valueOf(this.currentDetectAction));
      }
    }
    else
    {
      long cost = System.currentTimeMillis() - this.actionStartTime;
      RecordService.getInstance().recordEvent(2, "actionEnd", new String[] { "name", actionName, "cost", String.valueOf(cost), "type",
        success ? "success" : "fail" });
      // A repeated action name replaces its earlier cost.
      this.faceDetectCostInfos.put(actionName, Long.valueOf(cost));
    }
    // The clock restarts on every call, including unnamed actions, so the next action is timed
    // from here.
    this.actionStartTime = System.currentTimeMillis();
  }
  
  /**
   * Adds each non-null chameleon frame to verifyContent under a new index from UploadManager,
   * named by the entry at the same position in frameNames. frameNames needs at least as many
   * entries as frames. A null config adds nothing.
   */
  public void generateChameleonOSSContent(OSSConfig ossConfig)
  {
    ChameleonContext ctx = SessionState.INSTANCE.chameleonContext;
    if (ctx == null) {
      return;
    }
    List<byte[]> chameleonPayloadItems = ctx.frames;
    // Indexes come from the shared counter, so they never reuse slots handed out by
    // generateOSSContent in this session.
    for (int i = 0; i < chameleonPayloadItems.size(); i++)
    {
      byte[] payloadData = chameleonPayloadItems.get(i);
      if ((payloadData != null) && (ossConfig != null)) {
        this.verifyContent.addItem(UploadManager.INSTANCE.nextIndex.incrementAndGet(), ossConfig.BucketName,
          ctx.frameNames.get(i), payloadData, ossConfig, false);
      }
    }
  }
  
  /**
   * Finalizes the cost map once per attempt. The first call, from message 913 with true or from
   * onErrorCode with false, stores "total" and later calls return until a retry clears the map.
   * Example: with {"blink":1200} and 8000 ms since activityStartTime, an unrecorded current action
   * also gets 8000, and the JSON of the whole map goes to ResultCache.extParams under
   * "verifyCost".
   */
  public void generateFaceDetectInfos(boolean success)
  {
    Map<String, String> resultMap = new HashMap<String, String>();
    // The lock makes the check and the put of "total" one step on this map.
    synchronized (this.faceDetectCostInfos)
    {
      if (this.faceDetectCostInfos.containsKey("total")) {
        return;
      }
      long cost = System.currentTimeMillis() - this.activityStartTime;
      this.faceDetectCostInfos.put("total", Long.valueOf(cost));
      String actionName = FaceUtils.getActionName(this.currentDetectAction);
      // Action 0 is skipped once a liveness action has been seen; otherwise the current action is
      // recorded.
      if ((this.currentDetectAction != 0) || (!this.hasLivenessAction))
      {
        if (!this.faceDetectCostInfos.containsKey(actionName)) {
          this.faceDetectCostInfos.put(actionName, Long.valueOf(cost));
        }
        RecordService.getInstance().recordEvent(2, "actionEnd", new String[] { "name", actionName, "cost", String.valueOf(cost),
          "type", success ? "success" : "fail" });
      }
      // Serialized inside the lock so the JSON matches the map as it was finalized.
      String actionCostJson = JSON.toJSONString(this.faceDetectCostInfos);
      resultMap.put("verifyCost", actionCostJson);
      RecordService.getInstance().recordEvent(2, "actionCost", new String[] { "cost", actionCostJson });
    }
    // extParams is shared with generateVerifyContent, which also creates it on demand.
    if (ResultCache.getInstance().extParams == null) {
      ResultCache.getInstance().extParams = new HashMap();
    }
    ResultCache.getInstance().extParams.putAll(resultMap);
  }
  
  /**
   * Fills verifyContent in a fixed order: main image at slot 0, evidence images at new indices,
   * the verifyMetaInfo JSON, colour info at slot 1 with colour video at 2 or 8, the verify video
   * at 5, other uploadable videos at new indices, then chameleon frames. generateVerifyContent
   * reads slots 0, 1, 2 and 5 back by number. ossConfig must be non-null; generateUploadContent
   * checks this first.
   */
  public void generateOSSContent(byte[] content, OSSConfig ossConfig)
  {
    EventTracker.track(-291334075, null);
    
    SessionState session = SessionState.INSTANCE;
    FaceVerifyData data = session.faceData;
    if (content != null)
    {
      // Slot 0 is filled only when the preset config has useOSSAsPossible; its name is the prefix
      // plus "_0.jpeg" rather than a buildFileName result.
      OSSConfig presetConfig = FaceVerifyManager.getInstance().ossConfig;
      if ((presetConfig != null) && (presetConfig.useOSSAsPossible)) {
        this.verifyContent.addItem(0, ossConfig.BucketName, ossConfig.FileNamePrefix + "_0.jpeg", content, ossConfig, false);
      }
    }
    // Both evidence images and the meta JSON come from the session's face result; with no result
    // both steps add nothing.
    List<EvidenceItem> evidences = null;
    FaceResult fResult = session.faceResult;
    if (fResult != null) {
      evidences = fResult.getEvidences();
    }
    // Stays empty unless the biometric extras carry "verifyMetaInfo".
    String videoMeta = "";
    FaceResult faceResult = session.faceResult;
    if (faceResult != null)
    {
      ToygerBiometricInfo faceResultTgInfo = faceResult.biometricInfo;
      if ((faceResultTgInfo != null) && (faceResultTgInfo.extras != null) && (faceResultTgInfo.extras.containsKey("verifyMetaInfo"))) {
        videoMeta = faceResult.biometricInfo.extras.get("verifyMetaInfo");
      }
    }
    // Names drop a "multipic_" prefix and evidence items gain "evidence_", so "multipic_left"
    // becomes "left" and an evidence item "face" becomes "evidence_face".
    if ((evidences != null) && (evidences.size() > 0)) {
      for (EvidenceItem item : evidences)
      {
        // Each evidence image takes the next number from the shared counter.
        int index = UploadManager.INSTANCE.nextIndex.incrementAndGet();
        this.verifyContent.addItem(index, ossConfig.BucketName,
          JsonUtils.buildFileName(ossConfig.FileNamePrefix, (item.isEvidence ? "evidence_" : "") + item.name
          
            .replace("multipic_", ""), "jpeg"), item.data, ossConfig, false);
        
        // Links the slot to the item's own name, unchanged, for photoPaths.
        this.verifyContent.addEntry(index, item.name);
        if (!(TextUtils.isEmpty(videoMeta)) && (item.extras != null) && (item.extras.get("uuid") != null))
        {
          String replacement = this.verifyContent.getFileName(index);
          // Each uuid in the meta JSON is replaced by the uploaded item's file name for that slot.
          // So this must run after addItem for the same index, and before verifyMetaInfo is added
          // below.
          videoMeta = videoMeta.replaceAll(item.extras.get("uuid"), replacement);
        }
      }
    }
    // Uploaded after every uuid has been replaced, so the JSON names the uploaded files.
    if (!TextUtils.isEmpty(videoMeta))
    {
      int index = UploadManager.INSTANCE.nextIndex.incrementAndGet();
      this.verifyContent.addItem(index, ossConfig.BucketName, JsonUtils.buildFileName(ossConfig.FileNamePrefix, "verifyMetaInfo", "json"),
        videoMeta.getBytes(), ossConfig, false);
      this.verifyContent.addEntry(index, "verifyMetaInfo");
    }
    // Colour info and video are used only as a pair; if either file cannot be read, photinusVideo
    // is turned off and generateVerifyContent sends empty colour paths.
    if (session.photinusVideo)
    {
      byte[] colorMetaData = JsonUtils.readFile(data.colorInfoPath);
      byte[] colorVideoData = JsonUtils.readFile(data.colorVideoPath);
      if ((colorMetaData != null) && (colorVideoData != null))
      {
        this.verifyContent.addItem(1, ossConfig.BucketName, JsonUtils.buildFileName(ossConfig.FileNamePrefix, "colorinfo", "json"),
          colorMetaData, ossConfig, false);
        // The zip path is taken when the recorder asks for zip or the client config marks the
        // device.
        boolean isExDevice = (session.frameRecorder != null ? session.frameRecorder.useZip : false) || 
          ClientConfigUtil.isCfgVideoExDevice();
        
        if (isExDevice)
        {
          String videoFilePath = "";
          FrameRecorder recorder = session.frameRecorder;
          if (recorder != null)
          {
            // The zip goes next to the mp4 with the extension swapped, so ".../color.mp4" becomes
            // ".../color.zip".
            videoFilePath = session.faceData.colorVideoPath;
            int colorWidth = session.cameraInterface.getColorWidth();
            int colorHeight = session.cameraInterface.getColorHeight();
            int rotation = session.getRotation();
            if (!TextUtils.isEmpty(videoFilePath)) {
              videoFilePath = videoFilePath.replace(".mp4", ".zip");
            }
            try
            {
              // 将录制的帧打包写入 zip 文件
              File zipFile = new File(videoFilePath);
              // A zip left from an earlier attempt is removed before writing.
              if (zipFile.exists()) {
                zipFile.delete();
              }
              ArrayList<ByteBuffer> frameBuffers = new ArrayList<ByteBuffer>();
              CopyOnWriteArrayList<byte[]> frames = recorder.frames;
              if (frames != null) {
                for (byte[] frame : frames) {
                  try
                  {
                    frameBuffers.add(ByteBuffer.wrap(frame));
                  }
                  catch (Throwable ignored) {}
                }
              }
              // Writes every recorded frame that could be wrapped, with the colour size and
              // session rotation.
              VideoEncoder.write(frameBuffers, zipFile, colorWidth, colorHeight, rotation);
            }
            catch (Exception e)
            {
              RecordService.getInstance().recordException(e);
              // On failure the path is cleared, so the branch below uploads the mp4 at slot 2
              // instead.
              videoFilePath = "";
            }
            // The new path is stored so the read below and later readers get the zip.
            if (!TextUtils.isEmpty(videoFilePath)) {
              session.faceData.colorVideoPath = videoFilePath;
            }
          }
          // Also reached with an empty path when no recorder exists.
          if (!TextUtils.isEmpty(videoFilePath))
          {
            byte[] zipVideo = JsonUtils.readFile(data.colorVideoPath);
            this.verifyContent.addItem(8, ossConfig.BucketName, JsonUtils.buildFileName(ossConfig.FileNamePrefix, "colorvideo", "zip"),
              zipVideo, FaceVerifyManager.getInstance().ossConfig, false);
          }
          else
          {
            this.verifyContent.addItem(2, ossConfig.BucketName, JsonUtils.buildFileName(ossConfig.FileNamePrefix, "colorvideo", "mp4"),
              colorVideoData, ossConfig, false);
          }
        }
        else
        {
          this.verifyContent.addItem(2, ossConfig.BucketName, JsonUtils.buildFileName(ossConfig.FileNamePrefix, "colorvideo", "mp4"),
            colorVideoData, ossConfig, false);
        }
      }
      else
      {
        // Missing colour data turns the colour stage off for the request built next.
        session.photinusVideo = false;
      }
    }
    // The verify video needs more than 2 bytes; otherwise only a failure event is logged.
    String videoRefPath = data.verifyVideoPath;
    if (!TextUtils.isEmpty(videoRefPath))
    {
      byte[] videoRefData = JsonUtils.readFile(videoRefPath);
      if ((videoRefData != null) && (videoRefData.length > 2))
      {
        // The first two bytes are compared with 80 and 75; a match names the upload ".zip",
        // anything else ".mp4".
        boolean bIsZip = (videoRefData[0] == 80) && (videoRefData[1] == 75);
        this.verifyContent.addItem(5, ossConfig.BucketName,
          JsonUtils.buildFileName(ossConfig.FileNamePrefix, "verifyvideo", bIsZip ? "zip" : "mp4"), videoRefData, ossConfig, true);
      }
      else
      {
        RecordService.getInstance().recordEvent(4, "uploadFaceVideo", "status", "false", "errMsg", "evidence is invalid");
      }
    }
    FaceResult tempFaceResult = SessionState.INSTANCE.faceResult;
    List<EvidenceItem> videoEvidences = tempFaceResult != null ? tempFaceResult.videoEvidences : null;
    // The video matching verifyVideoPath was already added at slot 5, so it only gets an entry
    // name there, its alias when set; other uploadable videos get their own slots, and
    // non-uploadable ones are logged as invalid.
    if (videoEvidences != null) {
      for (EvidenceItem videoItem : videoEvidences) {
        if (TextUtils.equals(videoRefPath, videoItem.path))
        {
          if (!TextUtils.isEmpty(videoItem.alias))
          {
            this.verifyContent.addEntry(5, videoItem.alias);
          }
          else
          {
            this.verifyContent.addEntry(5, videoItem.name);
          }
        }
        else if (videoItem.uploadable)
        {
          // Same size rule and extension choice as the main verify video.
          byte[] videoItemData = JsonUtils.readFile(videoItem.path);
          if ((videoItemData != null) && (videoItemData.length > 2))
          {
            boolean bIsZipItem = (videoItemData[0] == 80) && (videoItemData[1] == 75);
            int itemIndex = UploadManager.INSTANCE.nextIndex.incrementAndGet();
            this.verifyContent.addItem(itemIndex, ossConfig.BucketName,
              JsonUtils.buildFileName(ossConfig.FileNamePrefix, videoItem.name.replace("multipic_", ""), 
              bIsZipItem ? "zip" : "mp4"), videoItemData, ossConfig, false);
            
            this.verifyContent.addEntry(itemIndex, videoItem.name);
          }
        }
        else
        {
          RecordService.getInstance().recordEvent(4, "uploadFaceVideo", new String[] { "status", "false", "errMsg",
            videoItem.name + " is invalid" });
        }
      }
    }
    // chameleonFrameEnable is set in initToyger from upload.chameleonFrameEnable. Frame uploads only
    // happen when that flag was on.
    if (FaceVerifyManager.getInstance().chameleonFrameEnable)
    {
      Protocol protocol = FaceVerifyManager.getInstance().protocol;
      OSSConfig chameleonOSSConfig = (protocol != null) && (protocol.protocolContent != null) ? 
        protocol.protocolContent.dtOSSConfig : null;
      if (chameleonOSSConfig != null) {
        generateChameleonOSSContent(chameleonOSSConfig);
      } else {
        RecordService.getInstance().recordEvent(4, "Chameleon", "errMsg", "ossConfig is null");
      }
    }
  }
  
  /**
   * Builds the ValidateRequest from verifyContent and the session's face data, and copies result
   * data into ResultCache. It must run after generateOSSContent, because it reads file names from
   * slots 0, 1, 2 and 5 and from the entries list. Example: with bucket "b" and slot 1 named
   * "c.json", colorInfoPath is "/b/c.json".
   */
  public ValidateRequest generateVerifyContent()
  {
    EventTracker.track(-354339754, null);
    
    SessionState session = SessionState.INSTANCE;
    FaceVerifyData data = session.faceData;
    
    String certifyId = FaceVerifyManager.getInstance().certifyId;
    
    TGFaceAttr faceAttr = data.faceAttr;
    
    RecordService.getInstance().recordEvent(2, "startNetVerify", "status", "start net verify");
    
    // Both video fields stay empty unless video capture is on and a verify video path exists.
    String videoBestZipPath = "";
    String videoZipMessage = "";
    if (session.videoEnabled) {
      if (!TextUtils.isEmpty(data.verifyVideoPath))
      {
        // videoData carries the encoded file content, while videoOssPath is slot 5's bare file
        // name with no bucket prefix.
        videoBestZipPath = JsonUtils.encodeFile(data.verifyVideoPath);
        videoZipMessage = this.verifyContent.getFileName(5);
        RecordService.getInstance().recordEvent(2, "makeVideo", "status", "true");
      }
      else
      {
        RecordService.getInstance().recordEvent(4, "makeVideo", "status", "false");
      }
    }
    String verifyImagePath = "";
    OSSConfig ossConfigObj = FaceVerifyManager.getInstance().getOssConfig();
    String bucketPath = "/";
    if (ossConfigObj != null)
    {
      // Without an OSS config the prefix stays "/".
      bucketPath = new StringBuilder()
        .append("/")
        .append(
          ossConfigObj.BucketName)
        .append("/").toString();
    }
    // The face image path is slot 0's bare file name, not prefixed with the bucket.
    verifyImagePath = this.verifyContent.getFileName(0);
    // Colour paths are "/bucket/" plus the slot's file name. Without an OSS config the prefix is just
    // "/".
    String[] colorAttr = session.photinusVideo ? 
      new String[] { bucketPath + this.verifyContent.getFileName(1), bucketPath + this.verifyContent.getFileName(2) } : 
      new String[] { "", "" };
    String colorInfoPath = colorAttr[0];
    String colorVideoPath = colorAttr[1];
    
    OCRInfo ocrInfo = data.ocrInfo;
    List<Pair<String, String>> photoPaths = new ArrayList();
    CopyOnWriteArrayList<Pair<String, Integer>> entries = this.verifyContent.entries;
    // photoPaths is built only when an OSS config exists. Each entry pairs the entry's name with
    // "/bucket/" plus the file name of its slot.
    if ((ossConfigObj != null) && (entries != null) && (entries.size() > 0)) {
      for (Pair<String, Integer> entry : entries)
      {
        Pair<String, String> curr = new Pair(entry.first, 
          new StringBuilder().append("/").append(ossConfigObj.BucketName).append("/").append(this.verifyContent.getFileName(entry.second)).toString());
        
        photoPaths.add(curr);
      }
    }
    // Field by field copy of session, manager and upload data into one request.
    ValidateRequest extendInfo = new ValidateRequest();
    extendInfo.certifyId = certifyId;
    extendInfo.context = FaceVerifyManager.getInstance().getContext();
    
    JsonUtils.getPublicKey(FaceVerifyManager.getInstance().getContext());
    
    FaceVerifyManager manager = FaceVerifyManager.getInstance();
    manager.getApdidToken();
    extendInfo.apdidJson = manager.apdidJson;
    extendInfo.metaContent = data.metaContent;
    extendInfo.protocolContent = FaceVerifyManager.getInstance().getProtocolContent();
    extendInfo.videoOssPath = videoZipMessage;
    extendInfo.videoData = videoBestZipPath;
    extendInfo.faceImagePath = verifyImagePath;
    extendInfo.colorInfoPath = colorInfoPath;
    extendInfo.colorVideoPath = colorVideoPath;
    extendInfo.ocrInfo = ocrInfo;
    extendInfo.extraInfo = FaceVerifyManager.getInstance().deviceToken;
    extendInfo.actionData = data.actionData;
    extendInfo.bizData = data.bizData;
    extendInfo.bizConfig = data.bizConfig;
    extendInfo.bizMeta = data.bizMeta;
    extendInfo.photoPaths = photoPaths;
    
    // Chameleon data is added only when initToyger created a context.
    ChameleonContext ctx = SessionState.INSTANCE.chameleonContext;
    if (ctx != null)
    {
      extendInfo.chameleonData = ctx.frameMeta;
      extendInfo.chameleonInfo = ctx.buildReport();
    }
    FaceInfo faceInfo = data.faceInfo;
    if ((faceInfo != null) && (faceInfo.rect != null)) {
      extendInfo.faceRect = faceInfo.rect;
    }
    if (faceAttr != null)
    {
      extendInfo.confidence = faceAttr.confidence;
      extendInfo.quality = faceAttr.quality;
    }
    // ResultCache keeps these for the caller after the page is torn down.
    ResultCache.getInstance().videoPath = data.verifyVideoPath;
    ResultCache.getInstance().faceImage = data.faceImageData;
    ResultCache.getInstance().actionData = data.actionData;
    ResultCache.getInstance().actionFrames = data.actionFrames;
    
    ResultCache resultCache = ResultCache.getInstance();
    
    FaceImageHolder fih = FaceImageHolder.INSTANCE;
    Bitmap faceImageBitmap = fih.toBitmap(fih.frameWidth, fih.frameHeight, fih.frameRotation, fih.frameData);
    
    // Overwritten on every build; sendResponseAndFinish keeps an existing value instead of
    // rebuilding it.
    resultCache.faceImageEncoded = (faceImageBitmap != null ? JsonUtils.encodeBitmap(faceImageBitmap) : null);
    ResultCache.getInstance().faceExtra = data.faceExtra;
    Map extraData = data.extraParams;
    if (extraData != null)
    {
      if (ResultCache.getInstance().extParams == null) {
        ResultCache.getInstance().extParams = new HashMap();
      }
      ResultCache.getInstance().extParams.putAll(extraData);
    }
    return extendInfo;
  }
  
  /**
   * Quality prompt codes 20 to 23 choose the quality title whatever the action. Otherwise the
   * action picks the title, and actions 1, 2, 3, 6, 7 and 8 also set hasLivenessAction. Action 0
   * shows the photinus tip until a liveness action was seen, then the blink title, except when the
   * prompt code is 0. Actions 7, 8 and unlisted actions leave the resource id at -1 and an empty
   * key.
   */
  public String getActionTitle(int mTgActionCode, int actionCode)
  {
    int resourceId = -1;
    String language = "";
    switch (mTgActionCode)
    {
    case 20: 
    case 21: 
    case 22: 
    case 23: 
      resourceId = R.string.dtf_static_message_quality_tips;
      language = "qualityTitle";
    }
    // A quality title blocks the action switch, so hasLivenessAction is not set for such a frame.
    if (resourceId == -1) {
      switch (actionCode)
      {
      // After a liveness action, prompt code 0 leaves no resource chosen.
      case 0: 
        if (!this.hasLivenessAction)
        {
          resourceId = R.string.dtf_face_photinus_comm_tips_text;
          language = "photinusCommTips";
        }
        else if (mTgActionCode != 0)
        {
          resourceId = R.string.dtf_face_comm_tips_text;
          language = "faceTitleBlink";
        }
        break;
      case 1: 
        resourceId = R.string.dtf_face_comm_tips_text;
        this.hasLivenessAction = true;
        language = "faceTitleBlink";
        break;
      case 2: 
        resourceId = R.string.dtf_static_message_left_yaw_liveness;
        this.hasLivenessAction = true;
        language = "leftYawLiveness";
        break;
      case 3: 
        resourceId = R.string.dtf_static_message_right_yaw_liveness;
        this.hasLivenessAction = true;
        language = "rightYawLiveness";
        break;
      case 6: 
        resourceId = R.string.dtf_face_photinus_comm_tips_text;
        this.hasLivenessAction = true;
        language = "photinusCommTips";
        break;
      // These actions mark liveness but pick no title here.
      case 7: 
      case 8: 
        this.hasLivenessAction = true;
        break;
      }
    }
    // Passes the resource id together with the language key and activity.
    return LanguageManager.getFaceString(resourceId, language, this.mActivity);
  }
  
  /**
   * Builds the close handler used by the close button and by back presses. onBack does nothing.
   */
  public IDTFragment.ICloseCallBack getCloseCallBack()
  {
    return new IDTFragment.ICloseCallBack()
    {
      public void onBack() {}
      
      // Tells the native service, then asks for exit confirmation with dialog Z1008, whose OK
      // sends Z1008. When this call opened the dialog, a failure with frame info is logged and the
      // held frame and native service are reset while the dialog is open.
      public void onClose()
      {
        SessionState session = SessionState.INSTANCE;
        if (session.faceService != null) {
          session.faceService.updateNativeState(109, "");
        }
        MemoryService.getInstance().trigger("Z1008");
        
        boolean isOwner = false;
        
        int msgId = R.string.dtf_message_box_message_exit_tip;
        String msgString = "dialogExitMsg";
        
        // Returns false when another dialog is already showing, which skips the cleanup below.
        isOwner = FaceVerifyPresenter.this.showMessageBox(
          LanguageManager.getFaceString(R.string.dtf_message_box_title_exit_tip, "dialogExitTitle", FaceVerifyPresenter.this.mActivity), 
          
          LanguageManager.getFaceString(msgId, msgString, FaceVerifyPresenter.this.mActivity), 
          
          LanguageManager.getFaceString(R.string.dtf_message_box_btn_ok_tip, "dialogExitConfirm", FaceVerifyPresenter.this.mActivity), 
          
          LanguageManager.getFaceString(R.string.dtf_message_box_btn_cancel_tip, "dialogExitCancel", FaceVerifyPresenter.this.mActivity), 
          
          "Z1008", new IDTUICallBack.MessageBoxCallBack()
          {
            public void onCancel() {}
            
            public void onOK()
            {
              RecordService.getInstance().recordEvent(2, "userBack", "type", "pressCloseButton");
              FaceVerifyPresenter.this.sendErrorCode("Z1008");
            }
          });
        // Cleanup is tied to owning the dialog, so a close during another dialog leaves the scan
        // state as it was.
        if (isOwner)
        {
          FaceImageHolder fih = FaceImageHolder.INSTANCE;
          RecordService.getInstance().recordEvent(2, "faceScanFailed", new String[] { "errType", "back", "msg",
            fih.getFrameInfo() });
          fih.clear();
          if (session.faceService != null) {
            try
            {
              session.faceService.reset();
            }
            catch (Exception ignored) {}
          }
        }
      }
    };
  }
  
  /**
   * Maps a prompt code to a string resource and language key. Codes 5, 6 and 20 share the pitch
   * text, 12 and 18 the stack-time text, and 21 and 23 the occlusion text. Unlisted codes keep -1
   * and an empty key.
   */
  public String getPromptTitle(int preActionCode, Bundle value)
  {
    int msgId = -1;
    String string = "";
    switch (preActionCode)
    {
    case 1: 
      msgId = R.string.dtf_no_face;
      string = "faceNotFound";
      break;
    case 3: 
      msgId = R.string.dtf_distance_too_close;
      string = "faceTooClose";
      break;
    case 2: 
      msgId = R.string.dtf_distance_too_far;
      string = "faceTooFar";
      break;
    case 4: 
      msgId = R.string.dtf_face_not_in_center;
      string = "faceNotIn";
      break;
    case 7: 
      msgId = R.string.dtf_is_moving;
      string = "faceIsMoving";
      break;
    case 12: 
      msgId = R.string.dtf_stack_time;
      string = "stackTime";
      break;
    case 5: 
    case 6: 
      msgId = R.string.dtf_bad_pitch;
      string = "badPitch";
      break;
    case 10: 
      msgId = R.string.dtf_bad_eye_openness;
      string = "eyesOnScreen";
      break;
    case 15: 
      msgId = R.string.dtf_right_yaw_guide;
      string = "rightYaw";
      break;
    case 14: 
      msgId = R.string.dtf_left_yaw_guide;
      string = "leftYaw";
      break;
    case 19: 
      msgId = R.string.dtf_face_too_more;
      string = "faceTooMore";
      break;
    case 18: 
      msgId = R.string.dtf_stack_time;
      string = "stackTime";
      break;
    case 11: 
      msgId = R.string.dtf_blink_openness;
      string = "blink";
      break;
    case 100: 
      msgId = R.string.dtf_topText_do_photinus;
      string = "doPhotinus";
      break;
    case 25: 
      msgId = R.string.dtf_target_too_far;
      string = "targetTooFar";
      break;
    case 26: 
      msgId = R.string.dtf_target_too_close;
      string = "targetTooClose";
      break;
    case 27: 
      msgId = R.string.dtf_calibrate_too_far;
      string = "calibrateTooFar";
      break;
    case 28: 
      msgId = R.string.dtf_calibrate_too_close;
      string = "calibrateTooClose";
      break;
    case 29: 
      msgId = R.string.dtf_nearfar_collect;
      string = "nearFarCollect";
      break;
    case 9: 
      msgId = R.string.dtf_bad_quality;
      string = "faceBadQuality";
      break;
    case 20: 
      msgId = R.string.dtf_bad_pitch;
      string = "badPitch";
      break;
    case 8: 
      msgId = R.string.dtf_bad_brightness;
      string = "faceBrightless";
      break;
    case 21: 
    case 23: 
      msgId = R.string.dtf_has_occlusion;
      string = "faceOcclusion";
      break;
    case 22: 
      msgId = R.string.dtf_has_hat;
      string = "hasHat";
      break;
    case 30: 
      msgId = R.string.dtf_face_not_in_position;
      string = "faceNotInPosition";
    }
    // The bundle argument is not read.
    return LanguageManager.getFaceString(msgId, string, this.mActivity);
  }
  
  /**
   * Returns the upload listener used when no next protocol follows. On a failed upload it lets the
   * chameleon context react, then removes from the request's photoPaths every path that contains a
   * failed item's name, so the request no longer lists files that did not upload, and then defers
   * to the base handler. Example: a failed "p_1.jpeg" removes ("left", "/b/p_1.jpeg").
   */
  public ValidateCallback getValidateCallback()
  {
    return new ContentUploadCallback()
    {
      public boolean onContentUploadFailed(VerifyTask task, List<Pair<Integer, String>> list)
      {
        ChameleonContext ctx = SessionState.INSTANCE.chameleonContext;
        if ((ctx != null) && (task != null)) {
          // The chameleon context sees the failures before the paths are changed.
          ctx.onUploadFailed(task.params, list);
        }
        // The request was put into params under "validateParams" by getVerifyTask.
        ValidateRequest extendInfo = (ValidateRequest)task.params.get("validateParams");
        
        List<Pair<String, String>> assetInfos = extendInfo.photoPaths;
        for (Pair<Integer, String> detail : list)
        {
          // Matches are collected first and removed afterwards, because removing inside the index
          // loop would shift the list and skip the next entry.
          List<Pair<String, String>> removeObjs = new ArrayList();
          for (int i = 0; i < assetInfos.size(); i++)
          {
            Pair<String, String> entry = assetInfos.get(i);
            if (entry.second.contains(detail.second)) {
              removeObjs.add(assetInfos.get(i));
            }
          }
          // Pairs are removed by equality, so duplicate equal pairs all go.
          for (Pair<String, String> removeObj : removeObjs) {
            assetInfos.remove(removeObj);
          }
        }
        extendInfo.photoPaths = assetInfos;
        // The base class decides the returned value.
        return super.onContentUploadFailed(task, list);
      }
      
      public void sendErrorCode(String svrCode, String errDesp)
      {
        FaceVerifyPresenter.this.sendErrorCode(svrCode, errDesp);
      }
    };
  }
  
  /**
   * Builds the request, params and VerifyTask for onFaceVerify. verifyContent keeps a reference to
   * the request, and the task carries verifyContent and the params. The validate callback, when
   * there is one, moves from params into task.listeners, and params then map "zimValidateCallback"
   * to task.listener; beforeRun gets the same params map.
   */
  public VerifyTask getVerifyTask(boolean nextProtocolExist)
  {
    ValidateRequest extendInfo = generateVerifyContent();
    
    // With a next protocol no upload listener is attached.
    ValidateCallback validateCallback = nextProtocolExist ? null : getValidateCallback();
    
    HashMap params = new HashMap();
    
    String zconfigId = SgomInfoManager.updateSgomInfo(-1910231429, null);
    // A non-empty zconfigId is added into apdidJson; if parsing fails the JSON is left as it was.
    if (!TextUtils.isEmpty(zconfigId)) {
      try
      {
        JSONObject json = JSON.parseObject(extendInfo.apdidJson);
        json.put("zconfigId", zconfigId);
        extendInfo.apdidJson = json.toJSONString();
      }
      catch (Exception ignored) {}
    }
    params.put("validateParams", extendInfo);
    
    // OSS upload errors are not retried for this task.
    params.put("ossErrorRetry", Boolean.FALSE);
    if (validateCallback != null) {
      params.put("zimValidateCallback", validateCallback);
    }
    long networkChartletStartTime = System.currentTimeMillis();
    params.put("callback", new VerifyCallback(extendInfo, networkChartletStartTime, params));
    
    // Stored before the task is built, so verifyContent and the task share the same request.
    this.verifyContent.request = extendInfo;
    
    VerifyTask task = new VerifyTask();
    task.uploadContent = this.verifyContent;
    task.params = params;
    try
    {
      // Moving the listener is guarded, so a failure here is logged and the task is still
      // returned.
      if (params.containsKey("zimValidateCallback"))
      {
        ValidateCallback listener = (ValidateCallback)params.remove("zimValidateCallback");
        task.listeners.add(listener);
      }
    }
    catch (Throwable t)
    {
      RecordService.getInstance().recordException(t);
    }
    // Set whether or not a listener moved above.
    params.put("zimValidateCallback", task.listener);
    task.beforeRun = new BeforeRunHandler(params);
    return task;
  }
  
  /**
   * Creates the camera view and a hidden avatar view once and fills the fragment's camera
   * container with both. Returns false when the fragment has no container; initToyger then finds
   * no surface view and fails with Z1001.
   */
  public boolean initCameraView()
  {
    if (this.mCameraSurfaceView != null) {
      return true;
    }
    // The container is taken from the fragment, so onViewAttach must have set mBizFragment.
    this.mCameraContainer = this.mBizFragment.getCameraContainer();
    if (this.mCameraContainer == null) {
      return false;
    }
    this.mCameraContainer.setVisibility(View.VISIBLE);
    
    this.mCameraSurfaceView = new CameraSurfaceView(this.mActivity, null);
    this.mAvatarView = new ImageView(this.mActivity, null);
    this.mAvatarView.setVisibility(View.GONE);
    this.mAvatarView.setScaleType(ImageView.ScaleType.FIT_XY);
    // The avatar is added after the camera view, so it draws on top and can hide the live preview.
    this.mCameraContainer.addView(this.mCameraSurfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    this.mCameraContainer.addView(this.mAvatarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    return true;
  }
  
  /**
   * Creates once the plain view whose background message 912 recolours, filling the fragment's
   * photinus container; false when that container is missing.
   */
  public boolean initPhotinusView()
  {
    if (this.mPhotinusView != null) {
      return true;
    }
    this.mPhotinusContianer = this.mBizFragment.getPhotinusContainer();
    if (this.mPhotinusContianer == null) {
      return false;
    }
    this.mPhotinusContianer.setVisibility(View.VISIBLE);
    this.mPhotinusView = new View(this.mActivity, null);
    this.mPhotinusContianer.addView(this.mPhotinusView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    return true;
  }
  
  /**
   * Starts capture for the page. It resets session state, creates and initializes the native face
   * service, applies upload options, the frame recorder, the chameleon context, frame lists, frame
   * limit, model files and toygerConfig, sets FACE_CAPTURING, zeroes the retry count and starts
   * the countdown. A missing camera view, a failed service init, a missing client config or a
   * recorder creation error ends in Z1001.
   */
  public void initToyger()
  {
    // A stopped page does not start a new capture.
    if (this.pageStatus == STATUS_STOP) {
      return;
    }
    RecordService.getInstance().recordEvent(2, "faceScan", "status", "start preview");
    SgomInfoManager.updateSgomInfo(-11706411, null);
    
    SessionState session = SessionState.INSTANCE;
    if (session != null)
    {
      initCameraView();
      // startPreview also tells the fragment even when no surface view exists.
      startPreview();
      // Breaking out of this label skips to the failure log and Z1001 below.
      initSession:
      if (this.mCameraSurfaceView != null)
      {
        Context context = this.mActivity;
        Handler handler = this.uiControlHandler;
        CameraInterface cameraInterface = this.mCameraSurfaceView.getCameraInterface();
        if (context != null) {
          context = context.getApplicationContext();
        }
        // Capture flags start from known values before the service sees the session.
        session.faceData.reset();
        session.workState = WorkState.INIT;
        session.completed = new AtomicBoolean(false);
        session.faceDetected = false;
        // Defaults for when the client config has no Upload section.
        session.photinusVideo = true;
        session.smoothTransition = true;
        session.photinusFinished = false;
        session.firstFrame = true;
        try
        {
          // A recorder from an earlier attempt is released before any new one is made.
          if (session.frameRecorder != null)
          {
            session.frameRecorder.release();
            session.frameRecorder = null;
          }
        }
        catch (Throwable t)
        {
          RecordService.getInstance().recordException(t);
        }
        session.lastFrame = null;
        SessionState.recycleFrames(session.captureFrames);
        SessionState.recycleFrames(session.cachedFrames);
        session.uiHandler = handler;
        session.cameraInterface = cameraInterface;
        session.released = false;
        session.faceService = new ToygerFaceService();
        // The session itself is passed to the service; a false result falls through to Z1001.
        if (session.faceService.init(context, false, session))
        {
          AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
          if (clientConfig != null)
          {
            Upload upload = clientConfig.getUpload();
            if (upload != null)
            {
              session.photinusVideo = upload.photinusVideo;
              session.photinusType = upload.photinusType;
              session.smoothTransition = upload.enableSmoothTransition;
              FaceVerifyManager.getInstance().chameleonFrameEnable = upload.chameleonFrameEnable;
            }
            // waitingForConfig stays true until onFaceRegionChange supplies an element region.
            if (FaceVerifyManager.getInstance().useFaceRegion()) {
              session.waitingForConfig = true;
            }
          }
          // The recorder exists only while colour video is on.
          if (session.photinusVideo)
          {
            try
            {
              session.frameRecorder = new FrameRecorder();
            }
            catch (Throwable t)
            {
              // Reports A4002 and then also falls through to Z1001.
              SessionState.onVerifyExit("A4002", null);
              break initSession;
            }
          }
          // Follows the flag just read from the upload config.
          if (FaceVerifyManager.getInstance().chameleonFrameEnable) {
            session.chameleonContext = new ChameleonContext();
          }
          if (clientConfig != null)
          {
            FaceVerifyManager manager = FaceVerifyManager.getInstance();
            // Video capture is on when either video or frame recording is requested; the flag and
            // frame lists change under the session lock.
            boolean videoEnabled = manager.recordVideo || manager.recordFrames;
            synchronized (session)
            {
              session.videoEnabled = videoEnabled;
              if (videoEnabled)
              {
                if (session.captureFrames == null) {
                  session.captureFrames = new CopyOnWriteArrayList<>();
                } else {
                  SessionState.recycleFrames(session.captureFrames);
                }
                if (session.cachedFrames == null) {
                  session.cachedFrames = new CopyOnWriteArrayList<>();
                } else {
                  SessionState.recycleFrames(session.cachedFrames);
                }
                session.frameCount = 0;
                session.framesFull = false;
                SessionState.recycleFrames(session.cachedFrames);
              }
            }
            AndroidClientConfig limitConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
            // Default 30 frames; a positive configured limit is raised to at least 10, so 5
            // becomes 10 and 45 stays 45, while 0 or less keeps 30.
            int frameLimit = 30;
            if (limitConfig != null)
            {
              Coll coll = limitConfig.getColl();
              if (coll != null)
              {
                int captureFrameLimit = coll.getCaptureFrameLimit();
                if (captureFrameLimit > 0) {
                  frameLimit = Math.max(captureFrameLimit, 10);
                }
              }
            }
            session.captureFrameLimit = frameLimit;
            // Each model file is optional; a missing file or failed read leaves its key out of
            // toygerConfig.
            File highModelFile = FaceModelLoader.findModelFile(FaceVerifyManager.getInstance().getContext(), null, true);
            if (highModelFile != null)
            {
              byte[] model = JsonUtils.readFile(highModelFile.getAbsolutePath());
              if (model != null) {
                session.toygerConfig.put("toyger.face.high.dat", model);
              }
            }
            File faceModelFile = FaceModelLoader.findModelFile(FaceVerifyManager.getInstance().getContext(), "fd4ddd72c85fd5fe2913be520df32ed0", false);
            if (faceModelFile != null)
            {
              byte[] model = JsonUtils.readFile(faceModelFile.getAbsolutePath());
              if (model != null) {
                session.toygerConfig.put("toyger.face.dat", model);
              }
            }
            File qualityModelFile = FaceModelLoader.findModelFile(FaceVerifyManager.getInstance().getContext(), "e047462a83518c799c4082850d19c250", false);
            if (qualityModelFile != null)
            {
              byte[] model = JsonUtils.readFile(qualityModelFile.getAbsolutePath());
              if (model != null) {
                session.toygerConfig.put("toyger.quality.dat", model);
              }
            }
            session.toygerConfig.put("porting", "JRCloud");
            session.toygerConfig.put("pubkey", JsonUtils.getPublicKey(FaceVerifyManager.getInstance().getContext()));
            session.toygerConfig.put("meta_serializer", Integer.toString(1));
            session.toygerConfig.put("photinus", session.photinusVideo);
            FaceVerifyManager captureManager = FaceVerifyManager.getInstance();
            session.toygerConfig.put("enableVideoCapture", captureManager.recordVideo || captureManager.recordFrames);
            session.toygerConfig.put("LocalMatchingCommand", clientConfig.getVerifyMode());
            session.toygerConfig.put("algorithm", clientConfig.getAlgorithm() != null ? clientConfig.getAlgorithm() : "");
            session.toygerConfig.put("upload", clientConfig.getUpload() != null ? clientConfig.getUpload() : "");
            // Capture state is set only after toygerConfig is complete.
            session.workState = WorkState.FACE_CAPTURING;
            RecordService.getInstance().recordEvent(2, "faceScan", "status", "faceScan init Success");
            faceScanRetryCnt = 0;
            faceScanStartTime = System.currentTimeMillis();
            // Called directly here, while user retries reach it through message 910.
            retryFaceScan();
            return;
          }
          // No client config means no capture settings, so init fails.
          RecordService.getInstance().recordEvent(4, "ClientConfigError", "status", "ClientCfg null");
        }
      }
      // Reached by every path that did not return above.
      RecordService.getInstance().recordEvent(2, "faceScan", "status", "init toyger presenter fail");
      sendErrorCode("Z1001");
    }
  }
  
  public boolean isViewActive()
  {
    return this.mBizFragment.isActive();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data) {}
  
  /**
   * Always consumes the back press. The fragment may handle it first; an open dialog swallows it;
   * otherwise it acts like the close button.
   */
  public boolean onBackPressed()
  {
    if (this.mBizFragment.onBackPressed()) {
      return true;
    }
    // A showing dialog keeps back presses from stacking a second dialog.
    if (this.mBizFragment.hasShowMessageBox()) {
      return true;
    }
    if (this.closeCallBack == null) {
      this.closeCallBack = getCloseCallBack();
    }
    // Same flow as pressing close, including the Z1008 dialog.
    this.closeCallBack.onClose();
    return true;
  }
  
  /**
   * Runs on message 901; the preview background turns transparent once the fragment has its size.
   */
  public void onCameraSizeChanged(double ratio, double cameraHeight)
  {
    if (this.mCameraSurfaceView == null) {
      return;
    }
    this.mBizFragment.onCameraSizeChanged(ratio, cameraHeight);
    this.mCameraSurfaceView.setBackgroundColor(Color.TRANSPARENT);
  }
  
  /**
   * Runs on message 912 to recolour the photinus view and inform the fragment.
   */
  public void onChangePhotinusColor(int color)
  {
    if (this.mPhotinusView != null) {
      this.mPhotinusView.setBackgroundColor(color);
    }
    this.mBizFragment.onPhotinusColorUpdate(color);
  }
  
  /**
   * Called before onViewAttach; it records the fragment and activity and gives the page its own
   * UploadContent.
   */
  public void onCreate(IDTFragment fragment, Activity activity)
  {
    this.mBizFragment = fragment;
    this.mActivity = activity;
    this.pageStatus = STATUS_INIT;
    String certifyId = FaceVerifyManager.getInstance().certifyId;
    // Each page gets a new content table, so items from an earlier page are not reused.
    UploadContent table = new UploadContent();
    if (!TextUtils.isEmpty("FACE"))
    {
      table.primaryItems = new CopyOnWriteArrayList<>();
      table.secondaryItems = new CopyOnWriteArrayList<>();
    }
    this.verifyContent = table;
  }
  
  /**
   * Tears the page down: countdown, native service, frame lists, the session's handler, session
   * references, face data, the chameleon context, the recorder and the face result, then starts
   * runner type 1 in the background, clears upload lists, logs the page time and drops this
   * presenter's pending messages.
   */
  public void onDestroy()
  {
    if (this.mCountDown != null) {
      this.mCountDown.stop();
    }
    SessionState session = SessionState.INSTANCE;
    if (session.faceService != null) {
      try
      {
        session.faceService.release();
      }
      catch (Exception ignored) {}
    }
    SessionState.recycleFrames(session.captureFrames);
    SessionState.recycleFrames(session.cachedFrames);
    // The handler is cleared under the session lock, the same lock initToyger holds while setting
    // up frame lists.
    synchronized (session)
    {
      Handler handler = session.uiHandler;
      if (handler != null)
      {
        handler.removeCallbacks(null);
        handler.removeMessages(0);
        session.uiHandler = null;
      }
    }
    session.cameraInterface = null;
    session.faceService = null;
    session.active = false;
    session.released = true;
    FaceVerifyData data = session.faceData;
    // The bitmap is recycled before reset so its memory is freed at once.
    if ((data.faceBitmap != null) && (!data.faceBitmap.isRecycled()))
    {
      data.faceBitmap.recycle();
      data.faceBitmap = null;
    }
    data.reset();
    data.bizData = null;
    data.bizConfig = null;
    data.faceAttr = null;
    data.secondaryFaceImageData = null;
    data.actionFrames = null;
    data.actionData = null;
    data.faceImageData = null;
    data.faceExtra = null;
    ChameleonContext ctx = session.chameleonContext;
    if (ctx != null)
    {
      ctx.release();
      session.chameleonContext = null;
    }
    try
    {
      if (session.frameRecorder != null)
      {
        session.frameRecorder.release();
        session.frameRecorder = null;
      }
    }
    catch (Throwable t)
    {
      RecordService.getInstance().recordException(t);
    }
    // The session gets a fresh face data object, so a later page does not see this one's fields.
    session.faceData = new FaceVerifyData();
    FaceResult faceResult = session.faceResult;
    if (faceResult != null)
    {
      faceResult.release();
      session.faceResult = null;
    }
    session.lastResult = null;
    // The runner receives the session after the fields above were cleared.
    TaskExecutor.executeBackground(new VerifyTaskRunner(1, session));
    
    UploadManager.INSTANCE.clearLists();
    
    long activityDuration = System.currentTimeMillis() - this.activityStartTime;
    String[] extendInfoKeyValue = { "timeCost", Long.toString(activityDuration) };
    RecordService.getInstance().recordEvent(2, "destroyToygerActivity", extendInfoKeyValue);
    
    // Drops pending audio playback, delayed 914 messages and any other queued work for this
    // presenter.
    this.uiControlHandler.removeCallbacksAndMessages(null);
  }
  
  /**
   * Sends the built task. With a next protocol, the task joins VerifyTask.activeTasks, sorted by
   * PriorityComparator when more than one is queued, and the page hands off to the next flow with
   * "PENDING" and finishes. Otherwise, primary upload items go to a background runner of type 2,
   * and a task with none is submitted directly.
   */
  public void onFaceVerify()
  {
    boolean hasNextProtocol = false;
    if (FaceVerifyManager.getInstance().getProtocolContent() != null) {
      hasNextProtocol = FaceVerifyManager.getInstance().getProtocolContent().hasNextProtocol();
    }
    // Built on the background thread started by onFaceComplete.
    VerifyTask task = getVerifyTask(hasNextProtocol);
    if (hasNextProtocol)
    {
      if (task != null)
      {
        VerifyTask.activeTasks.add(task);
        // Sorting is skipped for a single task.
        if (VerifyTask.activeTasks.size() > 1) {
          Collections.sort(VerifyTask.activeTasks, new PriorityComparator());
        }
      }
      // The hand-off touches the fragment and activity, so it is posted to the handler.
      this.uiControlHandler.post(new Runnable()
      {
        public void run()
        {
          FaceVerifyPresenter.this.mBizFragment.onVerifyEnd();
          IFlowCheck flowCheck = FaceVerifyManager.getInstance().flowChecker;
          if (flowCheck != null) {
            flowCheck.gotoNextFlow(FaceVerifyPresenter.this.mActivity, "PENDING", "PENDING", DTFaceFacade.S_EXTRAS);
          }
          FaceVerifyPresenter.this.mActivity.finish();
        }
      });
    }
    else
    {
      MemoryService.getInstance().trigger("faceVerify");
      // Uploads first when there are primary items; otherwise the request goes out at once.
      UploadContent content = task.uploadContent;
      if ((content != null) && (content.primaryItems != null) && (content.primaryItems.size() > 0))
      {
        VerifyTaskRunner runner = new VerifyTaskRunner(2, task);
        TaskExecutor.executeBackground(runner);
      }
      else
      {
        task.submit();
      }
    }
  }
  
  /**
   * Interrupts an active scan unless the page is stopped or the state is RET, FACE_COMPLETED or
   * PHOTINUS. It stops the camera and countdown, shows interrupt dialog Z1046 when another retry
   * is allowed (its cancel button sends Z1046), and marks the page paused so a later retry
   * restarts the preview.
   */
  public void onPause()
  {
    SessionState session = SessionState.INSTANCE;
    
    WorkState lastWorkstate = session.workState;
    // Results, a completed capture and the photinus stage are not interrupted by pausing.
    if ((this.pageStatus != STATUS_STOP) && 
      (WorkState.RET != lastWorkstate) && 
      (WorkState.FACE_COMPLETED != lastWorkstate) && 
      (WorkState.PHOTINUS != lastWorkstate))
    {
      if (this.mCameraSurfaceView != null)
      {
        CameraInterface camera = this.mCameraSurfaceView.getCameraInterface();
        if ((camera != null) && (camera.getCamera() != null)) {
          try
          {
            camera.stopCamera();
          }
          catch (Throwable t)
          {
            RecordService.getInstance().recordEvent(4, "cameraException",
              new String[] { "errMsg", RecordService.getStackTraceString(t) });
          }
        }
      }
      if (this.mCountDown != null) {
        this.mCountDown.stop();
      }
      // With no retries left, checkRetryCount shows the Z1006 dialog instead.
      if (checkRetryCount()) {
        showMessageBox(
            LanguageManager.getFaceString(R.string.dtf_message_box_title_operation_fail, "dialogInterruptTitle", this.mActivity), "", null,
            
            LanguageManager.getFaceString(R.string.dtf_message_box_btn_retry_exit, "dialogInterruptCancel", this.mActivity), 
            
            "Z1046", new IDTUICallBack.MessageBoxCallBack()
            {
              public void onCancel()
              {
                RecordService.getInstance().recordEvent(2, "userBack", "type", "pressCloseButton");
                FaceVerifyPresenter.this.sendErrorCode("Z1046");
              }
              
              public void onOK() {}
            });
      }
      // Set even when no dialog appeared.
      this.pageStatus = STATUS_PAUSE;
    }
  }
  
  /**
   * Coming back after onStop counts as leaving the page, so Z1008 is sent with the held frame
   * info.
   */
  public void onResume()
  {
    if (this.pageStatus == STATUS_STOP)
    {
      RecordService.getInstance().recordEvent(2, "userBack", new String[] { "type", "pressBackClose", "msg",
        FaceImageHolder.INSTANCE.getFrameInfo() });
      sendErrorCode("Z1008");
    }
  }
  
  public void onStart() {}
  
  /**
   * Marks the page stopped, closes any dialog and shows the full-size last frame over the preview.
   */
  public void onStop()
  {
    this.pageStatus = STATUS_STOP;
    this.mBizFragment.hideMessageBox();
    // Full-size rather than blurred, since clearFaceImage is false.
    showAvatar(true, false);
  }
  
  /**
   * Wires the fragment and starts capture. A null fragment returns before any wiring. The close
   * callback, the audio and face-region callback, and the UI-loaded notice come before initToyger.
   */
  public void onViewAttach(IDTFragment fragment, Activity activity)
  {
    this.mBizFragment = fragment;
    // mBizFragment is set to null in that case.
    if (this.mBizFragment == null) {
      return;
    }
    this.mActivity = activity;
    this.closeCallBack = getCloseCallBack();
    this.mBizFragment.setCloseCallBack(this.closeCallBack);
    
    this.mBizFragment.setDTCallBack(new IDTFragment.IDTCallBack()
    {
      public void onElderAudioSwitch(boolean audioOn)
      {
        FaceVerifyPresenter.this.isAudioOpen = audioOn;
      }
      
      // Builds a JSON object keyed by liveness name and sends it to the native service. Example:
      // action 2 with faceRegion "[1,2,3,4]" gives {"LeftYawLiveness":{"faceRegion":[1,2,3,4]}}.
      // An element region is also merged into toygerConfig as "faceArea" and clears
      // waitingForConfig. Any exception is logged and nothing further is sent.
      public void onFaceRegionChange(Map<String, Object> result)
      {
        JSONObject outObj;
        JSONObject faceInner;
        boolean hasFaceRegion;
        String actionString;
        try
        {
          outObj = new JSONObject();
          faceInner = new JSONObject();
          hasFaceRegion = result.containsKey("faceRegion");
          // An action without a listed name is stored under an empty key.
          if (hasFaceRegion)
          {
            faceInner.put("faceRegion", JSON.parseArray((String)result.get("faceRegion")));
            actionString = "";
            if (FaceVerifyPresenter.this.currentDetectAction == 0) {
              actionString = "NoLiveness";
            } else if (FaceVerifyPresenter.this.currentDetectAction == 1) {
              actionString = "zfaceBlinkLiveness";
            } else if (FaceVerifyPresenter.this.currentDetectAction == 2) {
              actionString = "LeftYawLiveness";
            } else if (FaceVerifyPresenter.this.currentDetectAction == 3) {
              actionString = "RightYawLiveness";
            } else if (FaceVerifyPresenter.this.currentDetectAction == 5) {
              actionString = "LipMovementLiveness";
            } else if (FaceVerifyPresenter.this.currentDetectAction == 6) {
              actionString = "PhotinusLiveness";
            } else if (FaceVerifyPresenter.this.currentDetectAction == 7) {
              actionString = "NearFarLiveness";
            } else if (FaceVerifyPresenter.this.currentDetectAction == 8) {
              actionString = "EquipmentLiveness";
            }
            outObj.put(actionString, faceInner);
          }
          boolean hasEleRegion = result.containsKey("eleRegion");
          if (hasEleRegion)
          {
            // An element region that parses to null returns without updating the native service.
            JSONObject eleObj = JSON.parseObject((String)result.get("eleRegion"));
            if (eleObj == null) {
              return;
            }
            // Goes into algoParams first so that the whole map, including earlier keys, reaches
            // toygerConfig.
            FaceVerifyPresenter.this.algoParams.put("faceArea", eleObj);
            SessionState session = SessionState.INSTANCE;
            Map<String, Object> params = FaceVerifyPresenter.this.algoParams;
            if (params != null)
            {
              RecordService.getInstance().recordEvent(2, "toygerConfigUpdate", "msg", JSON.toJSONString(params));
              session.toygerConfig.putAll(params);
              // Releases the wait set in initToyger when useFaceRegion is on.
              session.waitingForConfig = false;
            }
            // Uses faceInner, which is empty when no faceRegion key came with this call.
            outObj.put("EquipmentLiveness", faceInner);
          }
          String faceRegionString = outObj.toJSONString();
          ToygerFaceService service = SessionState.INSTANCE.faceService;
          if (service != null) {
            try
            {
              // Failures of this native update are ignored; the JSON is still logged.
              service.updateNativeState(102, faceRegionString);
            }
            catch (Exception ignored) {}
          }
          RecordService.getInstance().recordEvent(2, "updateFaceCaptureRegion", "msg", outObj.toJSONString());
        }
        catch (Throwable t)
        {
          RecordService.getInstance().recordEvent(3, "updateFaceCaptureRegionError", "errMsg",
            RecordService.getStackTraceString(t));
        }
      }
    });
    this.mBizFragment.onUILoadSuccess();
    
    initToyger();
  }
  
  /**
   * Starts a new countdown of 20 seconds unless coll.time gives a positive value. On timeout it
   * tells the native service, closes the current action as a failure and logs it; if retries
   * remain, it frees frames and shows timeout dialog Z1005, whose OK runs cleanAndRetryFaceScan
   * and whose cancel sends Z1005.
   */
  public void retryFaceScan()
  {
    int time = 20;
    int configTime;
    AndroidClientConfig clientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
    if ((clientConfig != null) && (clientConfig.getColl() != null))
    {
      configTime = clientConfig.getColl().time;
      // Zero or negative config values keep the default.
      if (configTime > 0) {
        time = configTime;
      }
    }
    // Kept final for the listener, which reports remaining and total time to the fragment.
    final int totalTime = time;
    this.mCountDown = CountDownTimer.start(time, new CountDownTimer.Listener()
    {
      public void onCountDownUpdate(final int timeLeft)
      {
        // Callbacks from other threads are re-posted through uiControlHandler; this relies on that
        // handler being bound to the main looper.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
          FaceVerifyPresenter.this.uiControlHandler.post(new Runnable()
          {
            public void run()
            {
              onCountDownUpdate(timeLeft);
            }
          });
          return;
        }
        FaceVerifyPresenter.this.mBizFragment.onTimeChanged(timeLeft, totalTime);
      }
      
      // Timeout handling runs on the main thread for the same reason.
      public void onCountdownCompleted()
      {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
          FaceVerifyPresenter.this.uiControlHandler.post(new Runnable()
          {
            public void run()
            {
              onCountdownCompleted();
            }
          });
          return;
        }
        SessionState session = SessionState.INSTANCE;
        if (session.faceService != null) {
          session.faceService.updateNativeState(108, "");
        }
        // The timed-out action is recorded as a failure before the retry check.
        FaceVerifyPresenter.this.addFaceDetectInfos(false);
        RecordService.getInstance().recordEvent(2, "faceScanFailed", new String[] { "errType", "timeOut", "msg",
          FaceImageHolder.INSTANCE.getFrameInfo() });
        // With retries left, frames are freed and the dialog offered; otherwise checkRetryCount
        // has already shown Z1006.
        if (FaceVerifyPresenter.this.checkRetryCount())
        {
          SessionState.recycleFrames(session.captureFrames);
          String retryTitle = LanguageManager.getFaceString(R.string.dtf_message_box_title_retry_face_scan, "dialogTimeOutTitle", FaceVerifyPresenter.this.mActivity);
          // A page that was paused or stopped gets the interrupt title instead of the timeout
          // title.
          if (FaceVerifyPresenter.this.pageStatus != FaceVerifyPresenter
            .STATUS_INIT) {
            retryTitle = LanguageManager.getFaceString(
              R.string.dtf_message_box_title_operation_fail, "dialogInterruptTitle", FaceVerifyPresenter.this.mActivity);
          }
          MemoryService.getInstance().trigger("Z1005");
          FaceVerifyPresenter.this.showMessageBox(retryTitle, 
            
            LanguageManager.getFaceString(R.string.dtf_message_box_message_retry_face_scan, "dialogTimeOutMsg", FaceVerifyPresenter.this.mActivity), 
            
            LanguageManager.getFaceString(R.string.dtf_message_box_btn_retry_ok, "dialogTimeOutConfirm", FaceVerifyPresenter.this.mActivity), 
            
            null, "Z1005", new IDTUICallBack.MessageBoxCallBack()
            {
              public void onCancel()
              {
                RecordService.getInstance().recordEvent(2, "faceScan", "status", "time out, user back");
                FaceVerifyPresenter.this.sendErrorCode("Z1005");
              }
              
              public void onOK()
              {
                FaceVerifyPresenter.this.cleanAndRetryFaceScan();
              }
            });
        }
      }
    });
  }
  
  public void sendErrorCode(String errorCode)
  {
    sendErrorCode(errorCode, null);
  }
  
  /**
   * Shows a dialog for known error groups, matched case-insensitively: network (Z1025, Z1028,
   * Z1026, Z1027, Z1011, Z1012), system (Z1001, Z1013, Z1023), camera open (Z1020, Z1021) and
   * unsupported device (Z1004, Z1003, Z1018, Z1002). It returns true for any code in a group,
   * whatever showMessageBox returned, and false for other codes.
   */
  public boolean showErrorMsgBox(String code, IDTUICallBack.MessageBoxCallBack listener)
  {
    // Each group shows its own title and message with the same confirm text and no cancel button.
    if ((code.equalsIgnoreCase("Z1025")) || (code.equalsIgnoreCase("Z1028")) || (code.equalsIgnoreCase("Z1026")) || 
      (code.equalsIgnoreCase("Z1027")) || (code.equalsIgnoreCase("Z1011")) || (code.equalsIgnoreCase("Z1012")))
    {
      showMessageBox(
        LanguageManager.getFaceString(R.string.dtf_message_box_title_network, "dialogNetworkFailedTitle", this.mActivity),
        LanguageManager.getFaceString(R.string.dtf_message_box_message_network, "dialogNetworkFailedMsg", this.mActivity),
        LanguageManager.getFaceString(R.string.dtf_message_box_btn_ok_tip, "dialogNetworkFailedConfirm", this.mActivity),
        
        null, code, listener);
      
      return true;
    }
    if ((code.equalsIgnoreCase("Z1001")) || (code.equalsIgnoreCase("Z1013")) || (code.equalsIgnoreCase("Z1023")))
    {
      showMessageBox(
        LanguageManager.getFaceString(R.string.dtf_message_box_title_sys_error, "dialogSDKErrTitle", this.mActivity), 
        LanguageManager.getFaceString(R.string.dtf_message_box_message_sys_error, "dialogSDKErrMsg", this.mActivity), 
        LanguageManager.getFaceString(R.string.dtf_message_box_btn_ok_tip, "dialogSDKErrConfirm", this.mActivity), 
        
        null, code, listener);
      
      return true;
    }
    if ((code.equalsIgnoreCase("Z1020")) || (code.equalsIgnoreCase("Z1021")))
    {
      showMessageBox(
        LanguageManager.getFaceString(R.string.dtf_message_box_title_camera_open_fail, "dialogCamOpenFailedTitle",
          this.mActivity), 
        LanguageManager.getFaceString(R.string.dtf_message_box_message_reopen, "dialogCamOpenFailedMsg",
          this.mActivity), 
        LanguageManager.getFaceString(R.string.dtf_message_box_btn_ok_tip, "dialogCamOpenFailedConfirm", this.mActivity), 
        
        null, code, listener);
      
      return true;
    }
    if ((code.equalsIgnoreCase("Z1004")) || (code.equalsIgnoreCase("Z1003")) || (code.equalsIgnoreCase("Z1018")) || 
      (code.equalsIgnoreCase("Z1002")))
    {
      showMessageBox(
        LanguageManager.getFaceString(R.string.dtf_message_box_title_not_support, "dialogArchSysFailedTitle",
          this.mActivity), 
        LanguageManager.getFaceString(R.string.dtf_message_box_message_not_support, "dialogArchSysFailedMsg",
          this.mActivity), 
        LanguageManager.getFaceString(R.string.dtf_message_box_btn_ok_tip, "dialogArchSysFailedConfirm", this.mActivity), 
        
        null, code, listener);
      
      return true;
    }
    // onErrorCode finishes at once for codes outside these groups.
    return false;
  }
  
  /**
   * Handles message 904. When the action changes, the previous action's timing is closed as a
   * success before currentDetectAction moves on. Then titles, the shown action and audio are
   * updated from the prompt code.
   */
  public void showFaceTips(int mTgActionCode, int actionCode, Bundle msgData)
  {
    // Compared before assignment so the closing cost belongs to the old action.
    if (this.currentDetectAction != actionCode) {
      addFaceDetectInfos(true);
    }
    this.currentDetectAction = actionCode;
    
    String promptTitle = getPromptTitle(mTgActionCode, msgData);
    String actionTitle = getActionTitle(mTgActionCode, this.currentDetectAction);
    this.mBizFragment.onFaceTipsUpdateFace(actionTitle, promptTitle, msgData);
    
    updateUiShowAction(mTgActionCode, this.currentDetectAction);
    // Audio plays only when enabled and when the prompt code differs from the last queued clip.
    if ((this.isAudioOpen) && (this.currentAudio != mTgActionCode)) {
      soundPlay(mTgActionCode);
    }
  }
  
  /**
   * Shows a dialog through the fragment unless one is already showing, in which case it returns
   * false and the listener is not used. When shown, the scan is paused, and either button resumes
   * it before calling the caller's listener. The return value tells whether this call owns the
   * dialog.
   */
  public boolean showMessageBox(String title, String message, String btnOK, String btnCancel, String errorCode, final IDTUICallBack.MessageBoxCallBack listener)
  {
    // Audio guidance stops before a dialog takes over.
    if (this.isAudioOpen) {
      AudioPlayer.stop();
    }
    // Checked first so a second dialog never replaces the first.
    boolean isOwner = this.mBizFragment.hasShowMessageBox();
    if (!isOwner)
    {
      isOwner = this.mBizFragment.onMessageBoxShow(title, message, btnOK, btnCancel, errorCode, new IDTUICallBack.MessageBoxCallBack()
      {
        public void onCancel()
        {
          FaceVerifyPresenter.this.pauseFaceScanProcess(false);
          if (listener != null) {
            listener.onCancel();
          }
        }
        
        public void onOK()
        {
          FaceVerifyPresenter.this.pauseFaceScanProcess(false);
          if (listener != null) {
            listener.onOK();
          }
        }
      });
      // Paused only when the fragment really showed the dialog.
      if (isOwner)
      {
        pauseFaceScanProcess(isOwner);
        return isOwner;
      }
    }
    // Also reached when the fragment declines to show the dialog.
    return false;
  }
  
  /**
   * Maps prompt codes to clip names; 5 and 6 share "dtf_angle". Unmapped codes return without
   * stopping or changing the current clip. The play is delayed by 16 ms after removing any pending
   * one, so of several prompts within that time only the last plays.
   */
  public void soundPlay(int code)
  {
    switch (code)
    {
    case 12: 
      this.audioFileName = "dtf_stay";
      break;
    case 6: 
    case 5: 
      this.audioFileName = "dtf_angle";
      break;
    case 15: 
      this.audioFileName = "dtf_right_yaw";
      break;
    case 14: 
      this.audioFileName = "dtf_left_yaw";
      break;
    case 11: 
      this.audioFileName = "dtf_blink";
      break;
    case 1: 
      this.audioFileName = "dtf_integrity";
      break;
    case 2: 
      this.audioFileName = "dtf_closer";
      break;
    case 3: 
      this.audioFileName = "dtf_away";
      break;
    case 8: 
      this.audioFileName = "dtf_light";
      break;
    case 19: 
      this.audioFileName = "dtf_too_more_face";
      break;
    // currentAudio is left unchanged, so a later mapped code still counts as new.
    default: 
      return;
    }
    AudioPlayer.stop();
    // Removing first means at most one playback is pending.
    this.uiControlHandler.removeCallbacks(this.audioRunnable);
    this.uiControlHandler.postDelayed(this.audioRunnable, 16L);
    this.currentAudio = code;
  }
  
  /**
   * Runs on message 911: the photinus view is created if needed before the fragment starts the
   * photinus stage.
   */
  public void startPhotinus()
  {
    initPhotinusView();
    this.mBizFragment.onPhotinusBegin();
  }
  
  /**
   * Starts the camera preview into the session and tells the fragment that the preview began.
   */
  public void startPreview()
  {
    // Shows the full-size avatar only when the page is stopped; otherwise the avatar is hidden.
    showAvatar(this.pageStatus == STATUS_STOP, false);
    
    SessionState session = SessionState.INSTANCE;
    if ((session != null) && (this.mCameraSurfaceView != null))
    {
      this.mCameraSurfaceView.setVisibility(View.VISIBLE);
      // A shared static setting, written before the view starts its camera.
      CommonUtils.previewWidth = 640;
      this.mCameraSurfaceView.a(this.mActivity, true, true);
      // Camera frames are delivered to the session object.
      this.mCameraSurfaceView.setCameraCallback(session);
    }
    // Reported even when no surface view exists.
    this.mBizFragment.onCameraPreviewBegin(0);
  }
  
  /**
   * Stops the camera preview when there is one and always tells the fragment the preview ended.
   */
  public void stopPreview()
  {
    CameraInterface camera = null;
    if (this.mCameraSurfaceView != null) {
      camera = this.mCameraSurfaceView.getCameraInterface();
    }
    if (camera != null) {
      camera.stopPreview();
    }
    // Called even when no camera interface was found.
    this.mBizFragment.onCameraPreviewEnd();
  }
  
  /**
   * Posts message 903, so errors reported from any thread are handled on the handler's thread.
   * With a description, the payload combines the code, CODE_SPLIT_SIGN and the description, which
   * onErrorCode splits apart again; with null, the payload is the bare code.
   */
  public void sendErrorCode(String errorCode, String errorDesc)
  {
    Message msg = Message.obtain();
    msg.what = 903;
    msg.obj = (errorDesc != null ? app.ui.ValueTransformer.concatThree(errorCode, "~_~", errorDesc) : errorCode);
    this.uiControlHandler.sendMessage(msg);
  }
}
