package app.shoe.detail.bean

/** The place of the users' wear photos in a shoe's detail (ShoeDetailResult); the detail loads none yet. */
class UserWearPhotoInfoWrapper
