/*
 * Sends customer-desk requests through a RemoteService and routes their outcomes to listeners on
 * the UI thread. The requests are starting a consultation, finishing one and sending a message.
 * The constructor registers callbackStub with the service, and each request parses the service's
 * reply into a ReturnValue. On success the request files a PendingCallback in CallbackRegistry so
 * the later result can be matched to its listener. Immediate failures, including a RemoteException
 * mapped to code 170013, are posted to the UI after 500 ms instead. The static on*Result methods
 * post the final notifiers. Call release last, since the request methods use service without a
 * null check.
 */
package com.yuntongxun.ecsdk.core;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECDeskManager.OnSendDeskMessageListener;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry;
import com.yuntongxun.ecsdk.core.account.CallbackRegistry.PendingCallback;
import com.yuntongxun.ecsdk.core.ipc.ECCoreCallback;
import com.yuntongxun.ecsdk.core.ipc.RemoteService;
import com.yuntongxun.ecsdk.core.log.ECLogger;
import com.yuntongxun.ecsdk.core.service.im.MessageIdFactory;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

public class DeskManagerImpl implements ECDeskManager {
   static final String TAG = ECLogger.getTag(DeskManagerImpl.class);
   /**
    * DeskCallbackDispatcher bound to this manager; the same instance is registered in the
    * constructor and unregistered in release, so both must see this one object.
    */
   protected final ECCoreCallback callbackStub = new DeskCallbackDispatcher(this);
   private RemoteService service;

   public DeskManagerImpl(RemoteService service) {
      this.service = service;
      // A null service is rejected at once. A RemoteException while registering is only logged,
      // leaving the manager built but without the callback registered.
      if(this.service == null) {
         throw new IllegalArgumentException("ICustomerService null");
      } else {
         try {
            this.service.registerCallback(this.callbackStub);
         } catch (RemoteException e) {
            ECLogger.logException(TAG, e, "get RemoteException setCallback ");
         }
      }
   }

   // Marks the message with the send result and notifies the listener on the UI thread
   static void onSendDeskMessageResult(DeskManagerImpl manager, int code, PendingCallback pending) {
      OnSendDeskMessageListener listener = (OnSendDeskMessageListener) pending.listener;
      ECMessage message = (ECMessage) pending.data;
      if(message != null) {
         // Status follows the code: 200 marks the message SUCCESS, and any other code, e.g.
         // 170013, marks it FAILED.
         message.setMsgStatus(code == 200 ? ECMessage.MessageStatus.SUCCESS : ECMessage.MessageStatus.FAILED);
      }
      ECHandlerHelper.postRunnOnUI(new SendMessageResultNotifier(manager, listener, code, message));
   }

   static void onFinishConsultationResult(DeskManagerImpl manager, int code, String account, ECDeskManager.OnFinishConsultationListener listener) {
      ECHandlerHelper.postRunnOnUI(new FinishConsultationNotifier(manager, listener, code, account));
   }

   static void onStartConsultationResult(DeskManagerImpl manager, int code, String account, ECDeskManager.OnStartConsultationListener listener) {
      ECHandlerHelper.postRunnOnUI(new StartConsultationNotifier(manager, listener, code, account));
   }

   /**
    * The service reference is cleared only when unregistering succeeds, so a second call after
    * success does nothing, while a failed call leaves service set for another try.
    */
   public final void release() {
      if(this.service != null) {
         try {
            this.service.unregisterCallback(this.callbackStub);
            this.service = null;
         } catch (RemoteException e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void finishConsultation(String account, ECDeskManager.OnFinishConsultationListener listener) {
      int code;
      try {
         ReturnValue returnValue = ReturnValue.parse(this.service.finishConsultation(account));
         if(returnValue.isSuccess()) {
            // Success here means the request was accepted; the PendingCallback keyed by
            // returnValue keeps the account and listener so the later result can reach them.
            CallbackRegistry.register(returnValue, new PendingCallback(account, listener));
            return;
         }

         code = returnValue.getRetValue();
      } catch (RemoteException e) {
         ECLogger.logException(TAG, e, "get RemoteException on finishConsultation");
         // 170013 is the code used whenever the remote call itself throws.
         code = 170013;
      }

      if(listener != null) {
         ECError error = StringUtils.buildError(code);
         // Errors found before anything is filed are posted with a 500 ms delay; with no listener
         // the failure is dropped without notice.
         ECHandlerHelper.postDelayedRunnOnUI(new ConsultationFinishTask(this, listener, error, account), 500L);
         ECLogger.log(TAG, "notify ui success");
      }

   }

   @Override
   public void sendtoDeskMessage(ECMessage message, OnSendDeskMessageListener listener) {
      // Requires a message with a receiver; otherwise it logs and throws IllegalArgumentException
      // before touching the service.
      if(message != null && message.getTo() != null) {
         int code;
         try {
            ReturnValue returnValue = ReturnValue.parse(this.service.sendToDeskMessage(message));
            if(returnValue.isSuccess()) {
               CallbackRegistry.register(returnValue, new PendingCallback(message, listener));
               return;
            }

            code = returnValue.getRetValue();
         } catch (RemoteException e) {
            code = 170013;
            ECLogger.logException(TAG, e, "get RemoteException on sendMessage");
         }

         // A failed message still gets an id, generated from the code followed by
         // StringUtils.uniqueSuffix(), e.g. 170013 plus the suffix.
         message.setMsgId(MessageIdFactory.generate(code + StringUtils.uniqueSuffix()));
         if(listener != null) {
            ECError error = StringUtils.buildError(code);
            ECHandlerHelper.postDelayedRunnOnUI(new SendMessageErrorNotifier(this, listener, error, message), 500L);
         }
      } else {
         ECLogger.log(TAG, "[sendToDeskMessage]send ECMessage is " + message);
         throw new IllegalArgumentException("ECMessage is null or msg receiver null");
      }
   }

   @Override
   public void startConsultation(String account, ECDeskManager.OnStartConsultationListener listener) {
      int code;
      try {
         ReturnValue returnValue = ReturnValue.parse(this.service.startConsultation(account));
         if(returnValue.isSuccess()) {
            // Same flow as finishConsultation, except that the early error goes to a
            // ConsultationCallbackTask.
            CallbackRegistry.register(returnValue, new PendingCallback(account, listener));
            return;
         }

         code = returnValue.getRetValue();
      } catch (RemoteException e) {
         ECLogger.logException(TAG, e, "get RemoteException on startConsultation");
         code = 170013;
      }

      if(listener != null) {
         ECError error = StringUtils.buildError(code);
         ECHandlerHelper.postDelayedRunnOnUI(new ConsultationCallbackTask(this, listener, error, account), 500L);
         ECLogger.log(TAG, "notify ui success");
      }

   }
}
