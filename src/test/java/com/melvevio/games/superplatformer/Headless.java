package com.melvevio.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * libGDX host for game tests: a HeadlessApplication that stops after its create(), so a test runs
 * create() and render() of its listener itself; a GL20 stand-in (shaders compile and link, every
 * other query answers 0); graphics of 960x540; preferences in a folder of their own.
 */
public final class Headless {

	/** Where the preferences are kept; start() makes a new one, restart() keeps it. */
	public static File prefsDir;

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
		new HeadlessApplication(new ApplicationAdapter() {
		}, config) {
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
		};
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
					Class<?> type = method.getReturnType();
					if (type == String.class)
						return "";
					if (type == int.class)
						return 0;
					if (type == boolean.class)
						return false;
					if (type == float.class)
						return 0f;
					return null;
				});
	}
}
