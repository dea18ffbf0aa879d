package app.dispatch;

import androidx.annotation.NonNull;
import kotlin.jvm.JvmField;
import kotlinx.coroutines.DebugStringsKt;

public final class RunnableTask extends Task {

    @JvmField
    @NonNull
    public final Runnable block;

    public RunnableTask(@NonNull Runnable block,
                        long submissionTime, boolean blocking) {
        super(submissionTime, blocking);
        this.block = block;

    }

    @Override
    public void run() {
        // There is no handling around block, so its exceptions reach whoever calls run.
        this.block.run();

    }

    @NonNull
    @Override
    public String toString() {
        // The last part is SchedulerConfig.taskMode of the blocking flag.
        return "Task[" + DebugStringsKt.getClassSimpleName(this.block) + "@" + DebugStringsKt.getHexAddress(this.block)
                + ", " + this.submissionTime + ", " + SchedulerConfig.taskMode(this.blocking) + "]";

    }

}
