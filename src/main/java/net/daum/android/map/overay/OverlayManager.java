package net.daum.android.map.overay;

import java.util.HashMap;
import java.util.Set;

import net.daum.android.map.MapEngineManager;
import net.daum.mf.map.n.api.internal.NativeOverlay;
import net.daum.mf.map.n.api.internal.NativeOverayManager;
import net.daum.mf.map.task.MapTaskManager;

/**
 * Process-wide singleton that tracks added overlays by their native id.
 */
public final class OverlayManager {

    NativeOverayManager _nativeInstance;

    /**
     * ID별로 추가된 {@link Overlay} 목록
     */
    HashMap mapViewOverayList;

    private static final OverlayManager _instance = new OverlayManager();

    private OverlayManager() {
        mapViewOverayList = new HashMap<Integer, Overlay>();
        _nativeInstance = new NativeOverayManager();
    }

    public static OverlayManager getInstance() {
        return _instance;
    }

    /**
     * 지도 위에 그려질 객체의 공통 클래스인 {@link Overlay}를 동적으로 추가한다.
     *
     * @param overlay 추가할 {@link Overlay}
     */
    public void addDynamicOverlay(final Overlay overlay) {
        // The native add and the map update both run on the task queue, so getView returns null
        // until this task has run.
        MapTaskManager.getInstance().queueTask(new Runnable() {

            @Override
            public void run() {
                NativeOverlay nativeOverlay = new NativeOverlay(overlay);
                int overayId = _nativeInstance.addDynamicOverlay(nativeOverlay);
                // The id is set before the overlay is stored, so later native calls on the overlay
                // use the assigned id.
                overlay.setId(overayId);

                mapViewOverayList.put(overayId, overlay);
            }
        }, MapEngineManager.getInstance().getStopGlSwap());
    }

    public Overlay getView(int overlayid) {
        return (Overlay) mapViewOverayList.get(overlayid);
    }

    /**
     * id로 구분하여 추가된 {@link Overlay} 뷰를 제거한다.
     *
     * @param overayId 제거하고자 하는 {@link Overlay} ID
     */
    public void removeView(final int overayId) {
        // Native removal runs first, then the entry is dropped, and an id not in the map leaves it
        // unchanged.
        MapTaskManager.getInstance().queueTask(new Runnable() {

            @Override
            public void run() {
                _nativeInstance.removeView(overayId);

                mapViewOverayList.remove(overayId);
            }
        }, MapEngineManager.getInstance().getStopGlSwap());
    }

    /**
     * 추가된 {@link Overlay}를 제거한다.
     *
     * @param overlay 제거하고자 하는 {@link Overlay}
     */
    public void removeView(final Overlay overlay) {
        // The id is read when this queued task runs, so an add task queued before it has set it.
        MapTaskManager.getInstance().queueTask(new Runnable() {

            @Override
            public void run() {
                removeView(overlay.getId());
            }
        }, MapEngineManager.getInstance().getStopGlSwap());
    }

    /**
     * 추가된 {@link Overlay}를 전부 지운다.
     */
    public void removieAllViews() {
        MapTaskManager.getInstance().queueTask(new Runnable() {

            @Override
            public void run() {
                // Each tracked id is removed natively before the whole map is cleared at once.
                for (Integer keyId : (Set<Integer>) mapViewOverayList.keySet()) {
                    _nativeInstance.removeView(keyId);
                }
                mapViewOverayList.clear();
            }
        }, MapEngineManager.getInstance().getStopGlSwap());
    }

}
