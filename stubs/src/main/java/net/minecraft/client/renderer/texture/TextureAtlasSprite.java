// Stand-in for Minecraft 26.1's TextureAtlasSprite: a texture's place in an atlas, here its atlas and name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier atlasLocation, Identifier name) {
}
