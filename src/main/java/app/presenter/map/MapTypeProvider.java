/*
 * Contract to read and change the selected map type.
 */
package app.presenter.map;

public interface MapTypeProvider {
    String getMapTypeName();
    int getMapType();
    void setMapType(int selectMapTypeIndex);
}
