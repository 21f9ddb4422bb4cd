package com.velvato.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elnera.overseas.sdk.Host;
import com.velvato.game.sdks.GameSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * The start (README): Robolectric hosts the app as Android would, the account server stand-in
 * runs as its own process on 127.0.0.1, and the game's first calls are made as its Unity scripts
 * make them. It prints what the screen then shows and what the game received.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		// Binding port 0 and closing the socket yields a free port for the child process to take.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		// The child runs on the same java binary and classpath, so the server class is found.
		Process server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "-cp", System.getProperty("java.class.path"),
				"com.elnera.overseas.stub.AccountServer", String.valueOf(port)).redirectErrorStream(true).start();
		try {
			final BufferedReader serverOut = new BufferedReader(new InputStreamReader(server.getInputStream()));
			// Blocks until the server prints its first line, so that no request goes out before
			// the server has printed it.
			System.out.println(serverOut.readLine());
			// Keeps reading the child's output so that a full pipe cannot stall the server.
			Thread drain = new Thread(new Runnable() {
				public void run() {
					try {
						while (serverOut.readLine() != null) {
						}
					} catch (Exception e) {
					}
				}
			});
			// As a daemon, the reader never keeps the JVM alive.
			drain.setDaemon(true);
			drain.start();
			System.setProperty("elnera.server", "http://127.0.0.1:" + port + "/sdk/");

			Robolectric.buildActivity(GameActivity.class).setup();
			GameSDKManager.init();
			GameSDKManager.init2(null);
			GameSDKManager.login();
			Host.settle();
			System.out.println("Toast: " + Host.latestToast());
			Activity top = Host.launchNext();
			System.out.println("On top: " + top.getClass().getSimpleName());
			for (String text : Host.visibleTexts(top)) {
				System.out.println("  " + text);
			}
			System.out.println("The game received:");
			for (String message : Host.unityMessages()) {
				System.out.println("  " + message);
			}
			// Runs what the main looper still holds before the server is destroyed.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Destroying the server in finally keeps it from outliving a failed run.
			server.destroy();
		}
	}
}
