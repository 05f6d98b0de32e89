/*
 * Keeps the process running by looping a bundled silent audio clip while holding a partial wake
 * lock. MediaPlayer.create can return null; in that case the constructor returns early and every
 * later call does nothing. stopPlayback releases the player and clears it, so a stopped instance
 * cannot play again and a new one is needed.
 */
package app.running.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;

import co.evterix.app.record.R;

/**
 * 用循环播放音频的方式保活
 *
 */
public class KeepAlivePlayer {

	private static final String TAG = "NewRunningService";
	private MediaPlayer  player;
	public KeepAlivePlayer(Context context){
		player = MediaPlayer.create(context.getApplicationContext(), R.raw.keep_alive_blank);
		if(player!=null){
			player.setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
		}else{
			return;
		}
		player.setLooping(true);// 设置循环播放
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer player) {
				startPlayback();
			}
		});

		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer player, int what, int extra) {
				// The field is cleared before release so later start or stop calls do nothing;
				// returning false makes MediaPlayer also call its completion listener.
				KeepAlivePlayer.this.player = null;
				player.release();
				return false;
			}
		});
	}
	public void startPlayback(){
		if(player!=null){
			player.start();
		}
	}
	public void stopPlayback()
	{
		if(player!=null){
			player.stop();
			player.release();
			player=null;
		}
	}
}
