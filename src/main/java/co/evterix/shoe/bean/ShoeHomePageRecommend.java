package co.evterix.shoe.bean;

import java.io.Serializable;

public class ShoeHomePageRecommend implements Serializable {
}
