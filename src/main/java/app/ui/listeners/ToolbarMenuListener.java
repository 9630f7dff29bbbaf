/*
 * Acts both as a toolbar menu handler and as a download callback that turns a downloaded weights
 * file into a Model. onComplete parses the file into named tensors and renames them through
 * Model's private key mapping. It then builds a Model through Model's private constructor. Finally
 * it gives each task handler's rule file to a RuleFileCallback, downloading the rule first when it
 * has a URL and no cached copy. Any exception or truncation while parsing leaves the weights null
 * and skips every later step.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.blankj.utilcode.util.LogUtils;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.MTensor;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.ml.Utils;

import kotlin.text.Charsets;

import ml.RuleFileCallback;

/**
 * Serves two roles. The stored object is a ProductDetailActivity for menu clicks and a List of
 * ModelManager.TaskHandler for downloads.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener, FileDownloadTask.Callback {
    public final Object target;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
        if (item.getItemId() == R.id.toolbar_shopping_cart) {
            LogUtils.a("SHOPPING CART CLICKED");
            productDetailActivity.getViewModel().loadCart();
            return true;
        }
        // Returning false marks any other item as not handled here.
        return false;
    }

    public ToolbarMenuListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onComplete(File file) {
        List taskHandlers = (List) this.target;
        // The file holds a little-endian int with the length of a JSON header that maps
        // each weight name to its shape, followed by the little-endian float data.
        HashMap<String, MTensor> weights = null;
        try {
            InputStream inputStream = new FileInputStream(file);
            // The buffer is sized from available(), which the code treats as the file length.
            // Every later bounds check compares against this value.
            int available = inputStream.available();
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            byte[] bytes = new byte[available];
            dataInputStream.readFully(bytes);
            dataInputStream.close();
            // A file shorter than the 4-byte length prefix yields no weights.
            if (available >= 4) {
                ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                int jsonLength = headerBuffer.getInt();
                // offset is where the float data starts. For example, a 20-byte JSON header gives
                // an offset of 24.
                int offset = jsonLength + 4;
                if (available >= offset) {
                    String json = new String(bytes, 4, jsonLength, Charsets.UTF_8);
                    JSONObject header = new JSONObject(json);
                    JSONArray names = header.names();
                    int count = names.length();
                    String[] keys = new String[count];
                    for (int i = 0; i < count; i++) {
                        keys[i] = names.getString(i);
                    }
                    // Data blocks are read in sorted key order, not in the order the JSON lists
                    // the names.
                    if (count > 1) {
                        Arrays.sort(keys);
                    }
                    HashMap<String, MTensor> parsed = new HashMap<>();
                    boolean complete = true;
                    for (String key : keys) {
                        if (key == null) {
                            continue;
                        }
                        JSONArray shapeArray = header.getJSONArray(key);
                        int dimensions = shapeArray.length();
                        int[] shape = new int[dimensions];
                        // size is the product of the dimensions. For example, shape [2, 3] gives 6
                        // floats and a byteCount of 24, so a tensor starting at offset 24 ends at
                        // 48.
                        int size = 1;
                        for (int i = 0; i < dimensions; i++) {
                            shape[i] = shapeArray.getInt(i);
                            size *= shape[i];
                        }
                        int byteCount = size * 4;
                        int end = offset + byteCount;
                        // A tensor running past the end discards all tensors read so far, not just
                        // this one.
                        if (end > available) {
                            // truncated data
                            complete = false;
                            break;
                        }
                        ByteBuffer tensorBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                        tensorBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        MTensor tensor = new MTensor(shape);
                        // Floats are copied into the tensor's own data array in little-endian
                        // order. offset then moves to the next tensor's data.
                        tensorBuffer.asFloatBuffer().get(tensor.getData(), 0, size);
                        parsed.put(key, tensor);
                        offset = end;
                    }
                    if (complete) {
                        weights = parsed;
                    }
                }
            }
        } catch (Exception e) {
        }

        // rename the weights whose names have a replacement
        HashMap<String, MTensor> renamedWeights = null;
        if (weights != null) {
            renamedWeights = new HashMap<>();
            // The mapping is read from Model's private static field by reflection and copied into
            // a new HashMap before the lookups.
            HashMap keyMapping = new HashMap((Map) modelMember("mapping"));
            for (Map.Entry<String, MTensor> entry : weights.entrySet()) {
                String key = entry.getKey();
                // A key mapped to null abandons the whole rename, so no Model is built. Keys
                // without an entry keep their own name.
                if (keyMapping.containsKey(entry.getKey())) {
                    key = (String) keyMapping.get(entry.getKey());
                    if (key == null) {
                        renamedWeights = null;
                        break;
                    }
                }
                renamedWeights.put(key, entry.getValue());
            }
        }

        Model model = null;
        if (renamedWeights != null) {
            try {
                // Construction errors, including the IllegalStateException from reflection, are
                // swallowed and leave model null, which skips the rule loading.
                model = (Model) modelMember(renamedWeights);
            } catch (Exception e) {
            }
        }

        if (model != null) {
            for (ModelManager.TaskHandler rule : (List<ModelManager.TaskHandler>) taskHandlers) {
                // The cache file name joins the use case, the version id and the suffix. For
                // example, use case A and version 3 give A_3_rule in the ML directory.
                String cacheKey = "" + rule.getUseCase() + '_' + rule.getVersionId() + "_rule";
                String url = rule.getRuleUri();
                RuleFileCallback loader = new RuleFileCallback(rule, model);
                File ruleFile = new File(Utils.getMlDir(), cacheKey);
                // A rule is downloaded only when it has a URL and no cached file. Otherwise the
                // loader runs at once on that path, even when the file is absent.
                if (url != null && !ruleFile.exists()) {
                    new FileDownloadTask(url, ruleFile, loader).execute(new String[0]);
                    continue;
                }
                loader.onComplete(ruleFile);
            }
        }
    }

    // Model's key mapping (a field name) and its constructor (the weights) are private in the SDK
    private static Object modelMember(Object fieldOrWeights) {
        try {
            // A String argument names a static field to read. Anything else is passed to Model's
            // private Map constructor as the weights.
            if (fieldOrWeights instanceof String) {
                Field field = Model.class.getDeclaredField((String) fieldOrWeights);
                field.setAccessible(true);
                return field.get(null);
            }
            Constructor<Model> constructor = Model.class.getDeclaredConstructor(Map.class);
            constructor.setAccessible(true);
            return constructor.newInstance(fieldOrWeights);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
