/*
 * Substituto (stand-in) do XYConstraints do JBuilder (com.borland.jbcl.layout),
 * que nenhum repositório Maven serve: posição e tamanho de um componente no XYLayout.
 */
package com.borland.jbcl.layout;

/**
 * Unlike the JBuilder class, there is no no-argument constructor and no accessors.
 */
public class XYConstraints {

	int x, y, width, height;

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
