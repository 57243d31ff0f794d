// Stand-in for the older libgdx ModelLoader that 0.9.9 no longer has: hands on to 0.9.9's ObjLoader.
package com.badlogic.gdx.graphics.g3d.loaders;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;

import java.io.InputStream;

public class ModelLoader {
	// 读取 OBJ 流, 返回模型的网格
	public static Mesh loadObj(final InputStream in) {
		FileHandle file = new FileHandle("model.obj") {
			@Override
			public InputStream read() {
				return in;
			}
		};
		Model model = new ObjLoader().loadModel(file, false);
		return model.meshes.first();
	}
}
