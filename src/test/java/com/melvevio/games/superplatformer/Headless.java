package com.melvevio.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * libGDX host for game tests: a HeadlessApplication that stops after its create(), so a test runs
 * create() and render() of its listener itself; a GL20 stand-in (shaders compile and link, every
 * other query answers 0); graphics of 960x540 at 60 frames a second; an input that keeps its
 * processor; sounds and music that remember what they were told; preferences in a folder of
 * their own.
 */
public final class Headless {

	/** Where the preferences are kept; start() makes a new one, restart() keeps it. */
	public static File prefsDir;
	/** The sounds and music the game made, by file path. */
	public static final Map<String, Object> audio = new HashMap<>();
	/** The file paths of the sounds and music played, in order. */
	public static final List<String> played = new ArrayList<>();
	/** Whether the game asked the application to exit. */
	public static boolean exited;

	private Headless() {
	}

	/** A new application with no saved preferences. */
	public static void start() {
		try {
			prefsDir = Files.createTempDirectory("prefs").toFile();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		restart();
	}

	/** A new application that reads the preferences the last one saved. */
	public static void restart() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		final Map<String, Preferences> prefs = new HashMap<>();
		audio.clear();
		played.clear();
		exited = false;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config) {
			@Override
			public void exit() {
				exited = true;
			}

			@Override
			public Preferences getPreferences(String name) {
				if (!prefs.containsKey(name))
					prefs.put(name, new HeadlessPreferences(new FileHandle(new File(prefsDir, name))));
				return prefs.get(name);
			}
		};
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 960;
			}

			@Override
			public int getHeight() {
				return 540;
			}

			@Override
			public int getBackBufferWidth() {
				return 960;
			}

			@Override
			public int getBackBufferHeight() {
				return 540;
			}

			@Override
			public float getDeltaTime() {
				return 1 / 60f;
			}
		};
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class},
				(proxy, method, args) -> {
					String path = ((FileHandle) args[0]).path();
					audio.put(path, sound(method.getReturnType(), path));
					return audio.get(path);
				});
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glCreateShader") || name.equals("glCreateProgram"))
						return 1;
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
						((IntBuffer) args[2]).put(0, ok ? GL20.GL_TRUE : 0);
						return null;
					}
					return zero(method.getReturnType());
				});
	}

	/** A Sound or Music: play/stop/pause set what isPlaying answers, setX(v) what getX/isX answer. */
	private static Object sound(Class<?> type, String path) {
		Map<String, Object> state = new HashMap<>();
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("equals"))
				return proxy == args[0];
			if (name.equals("hashCode"))
				return System.identityHashCode(proxy);
			if (name.equals("play")) {
				played.add(path);
				state.put("Playing", true);
			} else if (name.equals("stop") || name.equals("pause"))
				state.put("Playing", false);
			else if (name.startsWith("set") && args.length == 1)
				state.put(name.substring(3), args[0]);
			Object value = state.get(name.replaceFirst("^(is|get)", ""));
			return value != null ? value : zero(method.getReturnType());
		});
	}

	private static Object zero(Class<?> type) {
		if (type == String.class)
			return "";
		if (type == int.class)
			return 0;
		if (type == long.class)
			return 0L;
		if (type == boolean.class)
			return false;
		if (type == float.class)
			return 0f;
		return null;
	}
}
