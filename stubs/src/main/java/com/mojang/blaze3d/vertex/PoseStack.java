// Stand-in for Minecraft 26.1's PoseStack; the stand-in renderer draws nothing, so it holds no matrices.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
