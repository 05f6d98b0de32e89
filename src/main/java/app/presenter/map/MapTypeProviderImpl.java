/*
 * Delegates every map-type read and write to a MapTypeSetting it creates in its constructor.
 */
package app.presenter.map;

import app.modules.map.setting.MapTypeSetting;

public class MapTypeProviderImpl implements MapTypeProvider {

    public MapTypeSetting mapTypeSetting;
    
    public MapTypeProviderImpl() {
        // Each provider owns its own MapTypeSetting, so the getters work right after construction.
        initMapTypeSetting();
    }

    private void initMapTypeSetting() {
        mapTypeSetting = new MapTypeSetting();
    }

    @Override
    public String getMapTypeName() {
        return mapTypeSetting.getMapTypeName();
    }

    @Override
    public int getMapType() {
        return mapTypeSetting.getMapType();
    }

    @Override
    public void setMapType(int selectMapTypeIndex) {
        mapTypeSetting.setMapType(selectMapTypeIndex);
    }
}
