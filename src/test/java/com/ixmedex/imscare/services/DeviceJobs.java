package com.ixmedex.imscare.services;

import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.IBinder;

import com.ixmedex.testing.Wait;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's job scheduler, for the app's JobIntentServices (API 26 and up enqueue their work as
 * JobWorkItems). Robolectric's keeps the JobInfo and drops the work; this one keeps both and runs
 * them as Android does: it creates and binds the job service, starts the job, and hands the work
 * out through the job's callback until none is left.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class DeviceJobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Object[]> QUEUE = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        QUEUE.add(new Object[] {job, work});
        return super.enqueue(job, work);
    }

    /** Work an earlier test left is dropped. */
    public static void clear() {
        QUEUE.clear();
    }

    /** The service classes of the queued work, in order. */
    public static List<String> queued() {
        List<String> out = new java.util.ArrayList<>();
        for (Object[] item : QUEUE) {
            out.add(((JobInfo) item[0]).getService().getClassName());
        }
        return out;
    }

    /** Runs the queued work, and the work that work queues, until none is left. */
    public static void runAll() {
        while (!QUEUE.isEmpty()) {
            Object[] item = QUEUE.remove(0);
            run((JobInfo) item[0], (JobWorkItem) item[1]);
        }
    }

    @SuppressWarnings("unchecked")
    private static void run(JobInfo job, JobWorkItem work) {
        try {
            Class<Service> cls = (Class<Service>) Class.forName(job.getService().getClassName());
            ServiceController<Service> service = Robolectric.buildService(cls).create();
            IBinder binder = service.get().onBind(new Intent().setComponent(job.getService()));
            Callback callback = new Callback(work);
            JobParameters params = new JobParameters(callback, null, job.getId(), job.getExtras(), null, null, 0,
                    false, false, false, null, null, null);
            IJobService.Stub.asInterface(binder).startJob(params);
            Wait.until(() -> callback.finished);
            service.destroy();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The scheduler's side of one running job: one work item, then none. */
    private static final class Callback extends IJobCallback.Stub {
        private JobWorkItem work;
        volatile boolean finished;

        Callback(JobWorkItem work) {
            this.work = work;
        }

        @Override
        public synchronized JobWorkItem dequeueWork(int jobId) {
            JobWorkItem next = work;
            work = null;
            finished = next == null;
            return next;
        }

        @Override
        public boolean completeWork(int jobId, int workId) {
            return true;
        }

        @Override
        public void jobFinished(int jobId, boolean reschedule) {
            finished = true;
        }

        @Override
        public void acknowledgeStartMessage(int jobId, boolean ongoing) {
            if (!ongoing) {
                finished = true;
            }
        }

        @Override
        public void acknowledgeStopMessage(int jobId, boolean reschedule) {
        }

        @Override
        public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long bytes) {
        }

        @Override
        public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long bytes) {
        }

        @Override
        public void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long down, long up) {
        }

        @Override
        public void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long down, long up) {
        }

        @Override
        public void setNotification(int jobId, int id, android.app.Notification notification, int policy) {
        }
    }
}
