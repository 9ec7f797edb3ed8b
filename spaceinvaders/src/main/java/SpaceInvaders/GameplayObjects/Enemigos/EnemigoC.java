package SpaceInvaders.GameplayObjects.Enemigos;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.Bala;
import SpaceInvaders.GameplayObjects.Explosion;
import SpaceInvaders.Utilidades.GestorXML;

import java.awt.Dimension;

import javax.imageio.ImageIO;

//Clase EnemigoC
public class EnemigoC extends Enemigo
{
  //Variables de disparo
  //Tiempo entre cada disparo
  private double tiempoEntreDisparos;
  //Último disparo realizado en milisegundos
  private double ultimoDisparo;
  //Velocidad de las balas enemigas del tipo C
  private double velocidadBala;

  //Ancho de la bala
  private int anchoBala;
  //Altura de la bala
  private int altoBala;



  //Constructor de la clase EnemigoC
  //posX  Posición X en el mapa
  //posY  Posición Y en el mapa
  //partida  Referencia al estado de la partida
  public EnemigoC(double posX, double posY, EstadoJugar partida)
  {
    // The direction is set inside setPosicionInicial during super, not here.
    super(posX, posY, partida);

    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "porcentajeRecompensa");
    porcentajeRecompensa = Double.parseDouble(s);

    iniciarVariablesDisparo();
    cargarImagen();
  }



  //Carga la imagen del enemigo
  private void cargarImagen()
  {
    // If loading fails, the trace is printed and construction continues without assigning imagen.
    try
    {
      //Carga una imagen
      imagen = ImageIO.read(getClass().getResource("/Imagenes/Enemigo3.png"));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }



  @Override
  protected void setPuntos()
  {
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "puntos");
    puntos = Integer.parseInt(s);
  }



  //Carga las variables del disparo
  private void iniciarVariablesDisparo()
  {
    ultimoDisparo = 0;

    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "maxTiempoRecarga");
    double max = Double.parseDouble(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "minTiempoRecarga");
    double min = Double.parseDouble(s);

    //Establece un tiempo entre disparos random entre el mínimo y el máximo configurados (en milisegundos)
    tiempoEntreDisparos = getValorRandom(min, max);
    //Velocidad de las balas
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "velocidadBala");
    velocidadBala = Double.parseDouble(s);
    //Tamaño de las balas
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "anchoBala");
    anchoBala = Integer.parseInt(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "altoBala");
    altoBala = Integer.parseInt(s);
  }



  /**
   * This runs from the superclass constructor after setSize, so ancho is already known here.
   */
  @Override
  protected void setPosicionInicial()
  {//Establece una posición random en Y y horizontalmente a derecha o izquierda
    Dimension d = partida.getDimensionPantalla();

    //Posición random en Y
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "posYMaxima");
    // posY is in [0, posYMaxima), drawn once, and never changes, because the direction is only
    // horizontal.
    posY = getValorRandom(0, Double.parseDouble(s));

    //Elige si spawnea a la izquierda o a la derecha
    double r = getValorRandom(0, 1);
    if(r >= 0.5)
    {
      // The enemy starts just beyond the right edge and moves left.
      posX = d.getWidth();
      setDireccion(-1, 0);
    }
    else
    {
      // The enemy starts just beyond the left edge, one width out, and moves right.
      posX = -ancho;
      setDireccion(1, 0);
    }
  }



  @Override
  protected void setSize()
  {//Añade tamaño al enemigo
    // The size is fixed from configuration, and ancho and alto are independent, unlike A and B.
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "ancho");
    ancho = Integer.parseInt(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "alto");
    alto = Integer.parseInt(s);
  }



  @Override
  protected void setRandomSpeed()
  {//Velocidad random entre la mínima y la máxima configuradas
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "maxVelocidad");
    double maxV = Double.parseDouble(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoC", "minVelocidad");
    double minV = Double.parseDouble(s);
    velocidadActual = getValorRandom(minV, maxV);
  }




  //Añade una nueva bala en una dirección determinada
  private void disparar()
  {//Añade una nueva bala con una dirección determinada
    // Starting at 0 makes the first shot fire on the first update. The delay is drawn once per
    // enemy.
    if(System.currentTimeMillis() - ultimoDisparo > tiempoEntreDisparos)
    {
      double x = (posX + ancho/2);
      double y = (posY + alto);
      Bala b = new Bala(x, y, Bala.BALA_ENEMIGO, anchoBala, altoBala, "/Imagenes/Bullet3.png", partida, velocidadBala, 0, 1);
      partida.addBala(b);

      ultimoDisparo = System.currentTimeMillis();
    }
  }



  /**
   * The direction flips as soon as any part crosses a side edge. At spawn, each side already has
   * the matching direction, so starting off-screen causes no reversal.
   */
  @Override
  public void fueraPantalla(Dimension d)
  {
    //En caso de estar fuera de los límites horizontales del mapa cambia la direccion
    if(posX < 0)
    {
      setDireccion(1, 0);
      return;
    }
    if(posX + ancho > d.getWidth())
    {
      setDireccion(-1, 0);
      return;
    }
  }



  /**
   * update never sets fin itself. It neither checks collision with the player nor removes the
   * enemy off-screen.
   */
  @Override
  public void update()
  {
    if(fin == false)
    {
      //Actualiza la posición del enemigo
      move();

      fueraPantalla(partida.getDimensionPantalla());

      disparar();
    }
  }



  @Override
  protected void crearExplosion()
  {
    // The explosion is centred horizontally, unlike A and B, which use the left edge.
    Explosion e = new Explosion(posX + ancho/2, posY, partida, alto);
    partida.addExplosion(e);
  }
}
