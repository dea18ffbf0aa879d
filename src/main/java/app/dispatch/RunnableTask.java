package app.dispatch;

import annotations.NonNull2;
import jvm.ExposedField;
import kotlinx.coroutines.DebugStringsKt;

public final class RunnableTask extends Task {

    @ExposedField
    @NonNull2
    public final Runnable block;

    public RunnableTask(@NonNull2 Runnable block,
                        long submissionTime, boolean blocking) {
        super(submissionTime, blocking);
        this.block = block;

    }

    @Override
    public void run() {
        // There is no handling around block, so its exceptions reach whoever calls run.
        this.block.run();

    }

    @NonNull2
    @Override
    public String toString() {
        // The last part is SchedulerConfig.taskMode of the blocking flag.
        return "Task[" + DebugStringsKt.getClassSimpleName(this.block) + "@" + DebugStringsKt.getHexAddress(this.block)
                + ", " + this.submissionTime + ", " + SchedulerConfig.taskMode(this.blocking) + "]";

    }

}
