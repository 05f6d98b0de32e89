/*
 * Splits wear photos into consecutive groups of up to three, each filling photo1 to photo3 of one
 * ShoeWearPhotos; 7 photos give groups of 3, 3 and 1, and an empty input gives an empty list.
 */
package app.shoe.comment;

import co.evterix.shoe.bean.ShoeWearPhotos;
import co.evterix.shoe.bean.UserWearPhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class ShoeWearPhotoGrouper {
    private static ShoeWearPhotos buildWearPhotos(List<UserWearPhotoInfo> subList) {
        ShoeWearPhotos data = new ShoeWearPhotos();
        if (subList.size() > 0) {
            data.setPhoto1(subList.get(0));
        }
        if (subList.size() > 1) {
            data.setPhoto2(subList.get(1));
        }
        if (subList.size() > 2) {
            data.setPhoto3(subList.get(2));
        }
        return data;
    }

    public static List<ShoeWearPhotos> groupWearPhotos(List<UserWearPhotoInfo> wearPhotoInfos) {
        List<ShoeWearPhotos> wearPhotoGroup = new ArrayList();
        int size = wearPhotoInfos.size();
        int defGroupSize = 3;
        for (int i = 0; i < wearPhotoInfos.size(); i += 3) {
            int groupSize = defGroupSize;
            // The last group takes only the photos that remain, so subList never runs past the
            // end.
            if (i + 3 > size) {
                groupSize = size - i;
            }
            // subList is a view of the input, read right away by buildWearPhotos.
            List<UserWearPhotoInfo> subList = wearPhotoInfos.subList(i, i + groupSize);
            System.out.println(subList);
            wearPhotoGroup.add(buildWearPhotos(subList));
        }
        return wearPhotoGroup;
    }
}
