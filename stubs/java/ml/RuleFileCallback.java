// Stand-in for the Facebook SDK's rule-file download callback (an internal lambda of its ModelManager, not a public
// class): hands the model and the downloaded rule file to the task and runs the task's post-execute step, which
// the SDK keeps private.
package ml;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;

import java.io.File;
import java.lang.reflect.Field;

public final class RuleFileCallback implements FileDownloadTask.Callback {
    private final ModelManager.TaskHandler task;
    private final Model model;

    public RuleFileCallback(ModelManager.TaskHandler task, Model model) {
        this.task = task;
        this.model = model;
    }

    @Override
    public void onComplete(File file) {
        task.setModel(model);
        task.setRuleFile(file);
        try {
            Field onPostExecute = ModelManager.TaskHandler.class.getDeclaredField("onPostExecute");
            onPostExecute.setAccessible(true);
            Runnable runnable = (Runnable) onPostExecute.get(task);
            if (runnable != null) {
                runnable.run();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
